// Stand-in for Minecraft 1.21.11's WorldRenderState (class_11658).
package net.minecraft;

public class class_11658 {
	public final class_12075 field_63082 = new class_12075();
}
