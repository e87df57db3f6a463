// Stand-in for Minecraft 1.21.11's VertexFormats (class_290).
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_290 {
	public static final VertexFormat field_1592 = new VertexFormat("POSITION", "Position");
	public static final VertexFormat field_1576 = new VertexFormat("POSITION_COLOR", "Position", "Color");
	public static final VertexFormat field_1575 = new VertexFormat("POSITION_TEXTURE_COLOR", "Position", "UV0", "Color");
}
