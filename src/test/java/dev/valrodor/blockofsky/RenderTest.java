/*
 * Runs the client through Game.play and reads the printed frame log, in which each "texture"
 * header line lists its "  draw" lines beneath it. drawsOn collects the draws under the textures
 * whose label starts with a given prefix, and textures collects those headers. The tests cover
 * portal draws on the main target, the fixed-time day and night cubes, clouds on each cube face,
 * the void gateway faces, shader packs, and the buffers still open at quit.
 */
package dev.valrodor.blockofsky;

import static dev.valrodor.blockofsky.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rendering jobs: sky cubes, portals, clouds, the void and the GPU resources, through the console. */
class RenderTest {
    /**
     * Label prefix of the cube face textures, followed by the face index 0 to 5.
     */
    private static final String CUBE = "BlockOfSky fake sky cube face ";

    /** The draws listed under each texture whose label starts with the given one. */
    private static List<String> drawsOn(List<String> out, String label) {
        // An empty label matches every texture, so it gathers all draws.
        List<String> draws = new ArrayList<>();
        boolean on = false;
        for (String line : out) {
            // Each texture header switches collection on or off, so draws listed under a texture
            // that does not match are skipped.
            on = line.startsWith("texture ") ? line.startsWith("texture " + label) : on;
            if (on && line.startsWith("  draw ")) {
                draws.add(line.trim());
            }
        }
        return draws;
    }

    private static List<String> textures(List<String> out, String label) {
        return out.stream().filter(line -> line.startsWith("texture " + label)).toList();
    }

    @Test
    void portalsSampleTheirOwnCubeThroughTheVisibleFaces() throws Exception {
        List<String> out = play("place 0 64 0 blockofsky:sky_block", "place 0 64 2 blockofsky:glitch_sky_block", "camera 0.5 65 6",
                "frame", "place 1 64 0 blockofsky:sky_block", "frame");
        List<String> main = drawsOn(out, "Main");
        // Two frames with two portals each give four draws.
        assertEquals(4, main.size());
        assertTrue(main.get(0).matches("draw blockofsky:pipeline/sky_portal indices=36 samplers=Sampler0:" + CUBE + "0 / Color,.*,Sampler5:" + CUBE + "5 / Color"), main.get(0));
        assertTrue(main.get(1).startsWith("draw blockofsky:pipeline/sky_portal_glitch indices=36 samplers=Sampler0:BlockOfSky glitch"), main.get(1));
        // In the second frame, the two touching sky blocks form one draw of 60 indices, ten
        // visible faces at six indices each, where one block alone gives 36.
        assertTrue(main.get(2).startsWith("draw blockofsky:pipeline/sky_portal indices=60 "), main.get(2));
    }

    @Test
    void dayAndNightCubesKeepTheirFixedTime() throws Exception {
        List<String> out = play("time 18000", "place 0 64 0 blockofsky:day_sky_block", "place 3 64 0 blockofsky:night_sky_block", "frame");
        // All six faces of each fixed-time cube are cleared with its own colour, even though the
        // world time is 18000.
        assertEquals(6, textures(out, "BlockOfSky day").stream().filter(line -> line.endsWith("clear=#FF78A7FF")).count());
        assertEquals(6, textures(out, "BlockOfSky night").stream().filter(line -> line.endsWith("clear=#FF000000")).count());
        String day = drawsOn(out, "BlockOfSky day fake sky cube face 3").toString();
        String night = drawsOn(out, "BlockOfSky night fake sky cube face 3").toString();
        // Only the night cube draws stars; both cubes draw the sky and the sun or moon.
        assertTrue(day.contains("pipeline/sky ") && day.contains("pipeline/celestial") && !day.contains("pipeline/stars"), day);
        assertTrue(night.contains("pipeline/sky ") && night.contains("pipeline/celestial") && night.contains("pipeline/stars"), night);
    }

    @Test
    void cloudsAreDrawnOnEveryFaceAndFollowTheCamera() throws Exception {
        List<String> out = play("place 0 64 0 blockofsky:sky_block", "frame", "camera 5000 70 300", "frame", "quit");
        for (int face = 0; face < 6; face++) {
            List<String> clouds = drawsOn(out, CUBE + face).stream().filter(line -> line.contains("clouds")).toList();
            // One cloud draw per frame on each face, and the draws differ after the camera moves.
            assertEquals(2, clouds.size());
            assertNotEquals(clouds.get(0), clouds.get(1));
        }
        // After quit, no cloud buffer of the mod is left open.
        assertTrue(out.stream().noneMatch(line -> line.startsWith("open BlockOfSky cloud")));
    }

    @Test
    void cloudSettingPicksFlatCloudsWithFewerIndicesOrNone() throws Exception {
        // Splitting on a space or an "=" makes index 1 the pipeline and index 3 the index count;
        // the third frame, with clouds off, adds no cloud draw.
        List<String[]> clouds = drawsOn(play("place 0 64 0 blockofsky:sky_block", "frame", "clouds fast", "frame", "clouds off", "frame"),
                CUBE + 0).stream().filter(line -> line.contains("clouds")).map(line -> line.split("[ =]")).toList();
        assertEquals(List.of("blockofsky:pipeline/clouds", "blockofsky:pipeline/flat_clouds"), clouds.stream().map(draw -> draw[1]).toList());
        // Flat clouds use fewer indices than fancy ones.
        assertTrue(Integer.parseInt(clouds.get(1)[3]) < Integer.parseInt(clouds.get(0)[3]));
    }

    @Test
    void activeVoidBlocksDrawEndGatewayFaces() throws Exception {
        List<String> gateway = drawsOn(play("place 0 64 0 blockofsky:void_block", "frame", "place 1 64 0 blockofsky:void_block", "frame",
                "power 0 63 0 on", "power 1 63 0 on", "frame"), "Main").stream().filter(line -> line.contains("end_gateway")).toList();
        // The first two frames show nothing; only after power makes both blocks active do two
        // gateway draws appear.
        assertEquals(2, gateway.size());
        assertTrue(gateway.get(0).startsWith("draw minecraft:pipeline/end_gateway vertices=24 samplers=Sampler0:minecraft:textures/environment/end_sky.png,"));
        // 24 vertices for one block, then 40 for two blocks that share a hidden face.
        assertTrue(gateway.get(1).startsWith("draw minecraft:pipeline/end_gateway vertices=40 "));
    }

    @Test
    void shaderPackLeavesCubesClearedAndDrawsNoPortal() throws Exception {
        List<String> out = play("shaders on", "place 0 64 0 blockofsky:sky_block", "place 3 64 0 blockofsky:void_block", "frame");
        // Each of the six cube face textures is still made and cleared.
        assertEquals(6, textures(out, CUBE).size());
        // No draw of any kind appears under any texture while a shader pack is on.
        assertEquals(List.of(), drawsOn(out, ""));
    }

    @Test
    void quitLeavesNoBufferOfTheModOpen() throws Exception {
        List<String> out = play("place 0 64 0 blockofsky:sky_block", "place 5 64 0 blockofsky:sky_block", "power 6 64 0 on", "frame", "quit");
        assertTrue(out.stream().anyMatch(line -> line.startsWith("  draw blockofsky:pipeline/sky_portal")));
        // At quit, no open resource whose label names the mod remains.
        assertEquals(List.of(), out.stream().filter(line -> line.startsWith("open ") && line.toLowerCase().contains("blockofsky")).toList());
    }
}
