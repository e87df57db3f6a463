// Stand-in for Minecraft 1.21.11's CameraRenderState (class_12075).
package net.minecraft;

public class class_12075 {
	public class_243 field_63078;
}
