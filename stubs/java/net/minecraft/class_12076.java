// Stand-in for Minecraft 1.21.11's SkyRenderState (class_12076).
package net.minecraft;

public class class_12076 {
	public class_2874.class_12326 field_64464 = class_2874.class_12326.field_64385;
	public boolean field_63090;
	public float field_63091;
	public float field_64465;
	public float field_64466;
	public float field_63093;
	public float field_63094;
	public int field_63095;
	public class_12131 field_63096 = class_12131.FULL_MOON;
	public int field_63097;
}
