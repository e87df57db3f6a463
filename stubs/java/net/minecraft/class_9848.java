// Stand-in for Minecraft 1.21.11's ColorHelper (class_9848): ARGB colour packing.
package net.minecraft;

import org.joml.Vector4f;

public class class_9848 {
	public static int method_61320(int argb) { return argb >>> 24; }
	public static int method_61327(int argb) { return argb >> 16 & 255; }
	public static int method_61329(int argb) { return argb >> 8 & 255; }
	public static int method_61331(int argb) { return argb & 255; }

	/** The colour as red, green, blue, alpha from 0 to 1. */
	public static Vector4f method_76335(int argb) {
		return new Vector4f(method_61327(argb), method_61329(argb), method_61331(argb), method_61320(argb)).div(255);
	}
}
