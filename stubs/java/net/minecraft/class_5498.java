// Stand-in for Minecraft 1.21.11's Perspective (class_5498).
package net.minecraft;

public enum class_5498 {
	field_26664;

	public boolean method_31034() { return true; }
}
