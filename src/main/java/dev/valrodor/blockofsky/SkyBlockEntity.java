/*
 * Block entity that holds a SkyType, set by a constructor or read back from saved data, and caches
 * per direction whether each face should be drawn. A face is hidden only when the neighbour in
 * that direction is the same block, has ACTIVE set to true and holds an equal sky type.
 * neighborChanged empties the cache so the next query works it out again. A static set tracks
 * instances whose level passes method_8608: method_31662 and method_10996 first evict entries from
 * other levels, and method_11012 and purgeStale remove entries.
 */
package dev.valrodor.blockofsky;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class SkyBlockEntity extends class_2586 {
    // Client-side sky block entities of the current level: added when placed in a level, removed on setRemoved.
    private static final Set<SkyBlockEntity> CLIENT_ACTIVE = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Returns the live shared set, not a copy, so callers see later changes and can change it.
     */
    public static Set<SkyBlockEntity> getClientActive() {
        return CLIENT_ACTIVE;
    }

    public SkyBlockEntity(class_2338 pos, class_2680 blockState) {
        super(BlockOfSkyMod.SKY_BE_TYPE, pos, blockState);
    }

    public SkyBlockEntity(SkyType skyType, class_2338 pos, class_2680 blockState) {
        this(pos, blockState);
        this.skyType = skyType;
    }

    public enum SkyType {
        Overworld, Void,
        GlitchOverworld, Day, Night,
        GlitchDay, GlitchNight
    }

    /**
     * Stays Overworld when the short constructor is used and the saved data holds no skyType
     * entry.
     */
    private SkyType skyType = SkyType.Overworld;

    public SkyType getSkyType() {
        return skyType;
    }

    @Override
    protected void method_11007(class_11372 output) {
        output.method_71469("skyType", skyType.name());
    }

    @Override
    protected void method_11014(class_11368 input) {
        // A stored name that matches no SkyType constant makes valueOf throw
        // IllegalArgumentException.
        input.method_71441("skyType").ifPresent(value -> skyType = SkyType.valueOf(value));
    }

    /**
     * Indexed by direction ordinal across six slots, where null means not yet computed.
     */
    private final Boolean[] shouldRender = new Boolean[6];

    /**
     * The answer is memoised until neighborChanged runs, so a neighbour change that is never
     * reported keeps the old answer.
     */
    public boolean shouldRenderFace(class_2350 direction) {
        int index = direction.ordinal();
        if (shouldRender[index] == null) {
            shouldRender[index] = computeShouldRenderFace(direction);
        }
        return shouldRender[index];
    }

    private boolean computeShouldRenderFace(class_2350 direction) {
        // Without a level every face is drawn, and that true stays cached even after a level is
        // set.
        if (field_11863 == null) {
            return true;
        }

        class_2338 neighborPos = method_11016().method_10093(direction);
        class_2680 neighborState = field_11863.method_8320(neighborPos);

        // For example, a sky block next to a different block always draws that face.
        if (neighborState.method_26204() != method_11010().method_26204()) {
            return true;
        }
        if (!Boolean.TRUE.equals(neighborState.method_11654(SkyBlock.ACTIVE))) {
            return true;
        }

        // Two active Overworld sky blocks side by side hide their shared face, while Overworld
        // next to Void shows it.
        if (field_11863.method_8321(neighborPos) instanceof SkyBlockEntity neighborEntity) {
            return neighborEntity.getSkyType() != skyType;
        }

        return true;
    }

    /**
     * Clears the cached face-visibility array so the next render call recomputes it.
     */
    public void neighborChanged() {
        Arrays.fill(shouldRender, null);
    }

    // Entries belonging to another level are dropped before this one is registered.
    @Override
    public void method_31662(class_1937 level) {
        super.method_31662(level);
        if (level.method_8608()) {
            // Levels are compared by reference, so entries left from a previous level are dropped
            // here.
            CLIENT_ACTIVE.removeIf(otherBlockEntity -> otherBlockEntity.field_11863 != level);
            CLIENT_ACTIVE.add(this);
        }
    }

    @Override
    public void method_11012() {
        super.method_11012();
        CLIENT_ACTIVE.remove(this);
    }

    @Override
    public void method_10996() {
        super.method_10996();
        if (field_11863 != null && field_11863.method_8608()) {
            CLIENT_ACTIVE.removeIf(otherBlockEntity -> otherBlockEntity.field_11863 != field_11863);
            CLIENT_ACTIVE.add(this);
        }
    }

    // Drops entries that were removed or belong to a level other than the current one.
    public static void purgeStale(class_1937 currentLevel) {
        CLIENT_ACTIVE.removeIf(sky -> sky.method_11015() || sky.field_11863 != currentLevel);
    }
}
