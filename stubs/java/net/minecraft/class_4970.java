// Stand-in for Minecraft 1.21.11's AbstractBlock (class_4970) with Settings (class_2251).
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {
	protected class_4970(class_2251 settings) {}

	protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>(); }

	protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 ticks, class_2338 pos, class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) { return state; }
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_9904 wireOrientation, boolean notify) {}
	protected boolean method_9579(class_2680 state) { return false; }
	protected int method_9505(class_2680 state) { return method_9579(state) ? 0 : 15; }
	protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
	protected boolean method_9526(class_2680 state) { return false; }
	protected class_265 method_9571(class_2680 state) { return class_259.method_1077(); }
	protected boolean method_9506(class_2680 state) { return false; }
	protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
	protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) { return 0; }
	protected void method_9606(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {}
	protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity, class_10774 handler, boolean precise) {}
	protected void method_19286(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {}
	protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

	/**
	 * Stores nothing: each setter returns this unchanged and the constructor ignores the settings,
	 * unlike Minecraft, which records them and refuses to build a block whose registry key
	 * (method_63500) was never set.
	 */
	public static class class_2251 {
		public static class_2251 method_9637() { return new class_2251(); }
		public class_2251 method_31710(class_3620 color) { return this; }
		public class_2251 method_51368(class_2766 instrument) { return this; }
		public class_2251 method_29292() { return this; }
		public class_2251 method_9629(float hardness, float resistance) { return this; }
		public class_2251 method_63500(class_5321<class_2248> key) { return this; }
	}
}
