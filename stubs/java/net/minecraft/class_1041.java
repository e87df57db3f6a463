// Stand-in for Minecraft 1.21.11's Window (class_1041): a fixed framebuffer size.
package net.minecraft;

public class class_1041 {
	public int method_4489() { return 854; }

	public int method_4506() { return 480; }
}
