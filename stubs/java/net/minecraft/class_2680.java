// Stand-in for Minecraft 1.21.11's BlockState (class_2680): it asks its block as the game does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2680 {
	private final class_2248 block;
	public final Map<class_2769<?>, Comparable<?>> values;

	public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }

	public class_2248 method_26204() { return block; }

	/**
	 * A property this state lacks gives null in this stub, unlike Minecraft, which throws
	 * IllegalArgumentException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) { return (T) values.get(property); }

	/**
	 * A property this state lacks is simply added, making a new state, unlike Minecraft, which
	 * throws IllegalArgumentException for an unknown property or value.
	 */
	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return block.getStateManager().get(changed);
	}

	public class_2464 getRenderType() { return block.method_9604(this); }
	public class_265 getCullingShape() { return block.method_9571(this); }
	public int getOpacity() { return block.method_9505(this); }
	public int getWeakRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) { return block.method_9524(this, world, pos, direction); }
	public int getStrongRedstonePower(class_1922 world, class_2338 pos, class_2350 direction) { return block.method_9603(this, world, pos, direction); }

	public void onBlockBreakStart(class_1937 world, class_2338 pos, class_1657 player) { block.method_9606(this, world, pos, player); }
	public void onEntityCollision(class_1937 world, class_2338 pos, class_1297 entity) { block.method_9548(this, world, pos, entity, null, true); }
	public void onProjectileHit(class_1937 world, class_3965 hit, class_1676 projectile) { block.method_19286(world, this, hit, projectile); }
}
