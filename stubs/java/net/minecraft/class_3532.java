// Stand-in for Minecraft 1.21.11's MathHelper (class_3532).
package net.minecraft;

public final class class_3532 {
	public static float method_15363(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
	public static int method_15340(int value, int min, int max) { return Math.max(min, Math.min(max, value)); }
}
