// Stand-in for Minecraft 1.21.11's VoxelShapes (class_259).
package net.minecraft;

public final class class_259 {
	private static final class_265 EMPTY = new class_265(true), FULL_CUBE = new class_265(false);

	public static class_265 method_1073() { return EMPTY; }
	public static class_265 method_1077() { return FULL_CUBE; }
}
