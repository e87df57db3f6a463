// Stand-in for Minecraft 1.21.11's SimpleFramebuffer (class_6367).
package net.minecraft;

public class class_6367 extends class_276 {
	public class_6367(String label, int width, int height, boolean useDepth) {
		super(label, useDepth);
		method_1234(width, height);
	}
}
