/*
 * Each test starts a new client process through Game.play, sends it console commands, and checks
 * the lines it prints. "show" prints a block line with its active flag and its render, shape and
 * opacity, while Game.active keeps just the active flags in print order. The tests cover the
 * creative tab, tooltips, placing a block while powered, redstone, the interactive blocks' trigger
 * waves and the power they give off, shader packs, hidden faces, saving and loading, and the set
 * of active blocks.
 */
package dev.valrodor.blockofsky;

import static dev.valrodor.blockofsky.Game.active;
import static dev.valrodor.blockofsky.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The blocks' jobs in the world, through the launcher and the console. */
class BlocksTest {
    /**
     * The leading space lets these constants follow a command directly.
     */
    private static final String SKY = " blockofsky:sky_block";
    private static final String INTERACTIVE = " blockofsky:interactive_sky_block";

    @Test
    void creativeTabListsTheEightBlocksWithTheirModels() throws Exception {
        List<String> out = play("tab");
        // The first two lines are the tab header and the plain sky block entry; lines from index 8
        // onward hold only the interactive entry, so it is the eighth and last entry.
        assertEquals(List.of("tab Sky Blocks icon=blockofsky:sky_block", "entry" + SKY + " model=blockofsky:block/sky_block"), out.subList(0, 2));
        assertEquals(List.of("entry" + INTERACTIVE + " model=blockofsky:block/interactive_sky_block"), out.subList(8, out.size()));
    }

    @Test
    void tooltipsEndWithTheirOwnNoShadersLine() throws Exception {
        assertEquals(List.of("tooltip Sky Block", "tooltip Shows no sky while a shader pack is on", "tooltip Glitch Sky Block",
                "tooltip Shows no glitched sky while a shader pack is on"), play("tooltip" + SKY, "tooltip blockofsky:glitch_sky_block"));
    }

    @Test
    void placementWhilePoweredStartsInactive() throws Exception {
        // 0 64 0 sits on powered 0 63 0 and starts inactive, while 5 64 0 has no power and starts
        // active.
        List<String> out = play("power 0 63 0 on", "place 0 64 0" + SKY, "place 5 64 0" + SKY, "show 0 64 0", "show 5 64 0");
        // An inactive block is a full solid model.
        assertTrue(out.contains("block" + SKY + " active=false render=MODEL shape=full opacity=0"));
        // An active block is invisible and has an empty shape.
        assertTrue(out.contains("block" + SKY + " active=true render=INVISIBLE shape=empty opacity=0"));
    }

    @Test
    void redstoneTogglesSkyBlocksButNotInteractiveOnes() throws Exception {
        // The sky block goes inactive when powered and active again when the power is removed,
        // while the interactive block stays active under power.
        assertEquals(List.of(false, true, true), active(play("place 0 64 0" + SKY, "place 3 64 0" + INTERACTIVE,
                "power 0 63 0 on", "power 3 63 0 on", "show 0 64 0", "show 3 64 0", "power 0 63 0 off", "show 0 64 0")));
    }

    @Test
    void eachTriggerStartsAWaveButStandingStillDoesNot() throws Exception {
        // Stepping, shooting and attacking each turn their block off within 4 ticks; the fourth
        // flag stays true because a second step without leaving starts no wave, and after a jump
        // the step counts again.
        assertEquals(List.of(false, false, false, true, false), active(play("place 0 64 0" + INTERACTIVE,
                "place 0 64 10" + INTERACTIVE, "place 0 64 20" + INTERACTIVE, "step 0 64 0", "shoot 0 64 10", "attack 0 64 20",
                "tick 4", "show 0 64 0", "show 0 64 10", "show 0 64 20", "tick 20", "step 0 64 0", "tick 4", "show 0 64 0",
                "jump 0 64 0", "step 0 64 0", "tick 4", "show 0 64 0")));
    }

    @Test
    void waveRingsGoOffInTurnAndComeBackAfterSixTicks() throws Exception {
        String[] show = {"show 0 64 0", "show 1 64 0", "show 2 64 0"};
        // Each ring goes off 3 ticks after the one before it: block 0 at tick 4, block 1 by tick 7
        // and block 2 by tick 10, and block 0 is back on six ticks after going off.
        assertEquals(List.of(false, true, true, false, false, true, true, false, false), active(play("place 0 64 0" + INTERACTIVE,
                "place 1 64 0" + INTERACTIVE, "place 2 64 0" + INTERACTIVE, "step 0 64 0", "tick 4", show[0], show[1], show[2],
                "tick 3", show[0], show[1], show[2], "tick 3", show[0], show[1], show[2])));
    }

    @Test
    void blinkedOffBlockPowersOnlyItsPlainNeighbour() throws Exception {
        // Stepping on the middle interactive block turns off the plain sky block east of it, which
        // comes back after 20 ticks.
        List<String> out = play("place 0 64 0" + INTERACTIVE, "place 1 64 0" + INTERACTIVE, "place 2 64 0" + SKY, "step 1 64 0",
                "tick 5", "show 2 64 0", "show 1 64 0", "tick 20", "show 2 64 0");
        assertEquals(List.of(false, false, true), active(out));
        // The blinked-off block gives weak power 15 on every side except west, where the
        // interactive block at x 0 sits.
        assertTrue(out.contains("power weak down=15 up=15 north=15 south=15 west=0 east=15"), out.toString());
    }

    @Test
    void shaderPackMakesActiveBlocksSolidModels() throws Exception {
        // While a shader pack is on, an active block still reports active but renders as a full
        // model.
        assertTrue(play("place 0 64 0" + SKY, "shaders on", "show 0 64 0").contains("block" + SKY + " active=true render=MODEL shape=full opacity=0"));
    }

    @Test
    void equalActiveNeighboursHideTheFaceBetweenThem() throws Exception {
        // 1 64 0 hides only its west face, which borders the equal active block; east is a glitch
        // block, and the block above is made inactive by power at 1 66 0.
        assertTrue(play("place 0 64 0" + SKY, "place 1 64 0" + SKY, "place 2 64 0 blockofsky:glitch_sky_block", "place 1 65 0" + SKY,
                "power 1 66 0 on", "show 1 64 0").contains("faces down=true up=true north=true south=true west=false east=true"));
    }

    @Test
    void skyTypeSurvivesSaveAndLoad() throws Exception {
        // Saving and then loading each block reports back the sky type it was placed with.
        List<String> out = play("place 0 64 0 blockofsky:night_sky_block", "save 0 64 0", "place 2 64 0 blockofsky:void_block", "save 2 64 0");
        assertTrue(out.contains("loaded sky=Night") && out.contains("loaded sky=Void"), out.toString());
    }

    @Test
    void activeSetDropsBrokenBlocksAndEmptiesOnDisconnect() throws Exception {
        List<String> out = play("place 0 64 0" + SKY, "place 5 64 0" + SKY, "break 5 64 0", "frame", "disconnect");
        // After the break, one portal remains, and 36 indices is one cube of six faces.
        assertTrue(out.stream().anyMatch(line -> line.startsWith("  draw blockofsky:pipeline/sky_portal indices=36 ")));
        // Disconnecting leaves no active blocks.
        assertEquals("active 0", out.get(out.size() - 1));
    }
}
