// Stand-in for Minecraft 1.21.11's ModelCommandRenderer (class_11683): only its crumbling overlay type.
package net.minecraft;

public class class_11683 {
	public static class class_11792 {
	}
}
