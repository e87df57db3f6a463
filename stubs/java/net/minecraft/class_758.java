// Stand-in for Minecraft 1.21.11's FogRenderer (class_758): the fog uniform block size.
package net.minecraft;

public class class_758 {
	public static final int field_60096 = 48;
}
