// Stand-in for Minecraft 1.21.11's Framebuffer (class_276): a colour texture and, when asked, a depth texture, labelled "LABEL / Color" and "LABEL / Depth".
package net.minecraft;

import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.*;

public abstract class class_276 {
	private final String label;
	private final boolean useDepth;
	private GpuTexture color, depth;
	private GpuTextureView colorView, depthView;

	protected class_276(String label, boolean useDepth) {
		this.label = label;
		this.useDepth = useDepth;
	}

	public GpuTexture method_30277() { return color; }
	public GpuTexture method_30278() { return depth; }
	public GpuTextureView method_71639() { return colorView; }
	public GpuTextureView method_71640() { return depthView; }

	/** Recreates the textures at the new size. */
	public void method_1234(int width, int height) {
		method_1238();
		GpuDevice device = RenderSystem.getDevice();
		color = device.createTexture(label + " / Color", 15, TextureFormat.RGBA8, width, height, 1, 1);
		colorView = device.createTextureView(color);
		if (useDepth) {
			depth = device.createTexture(label + " / Depth", 15, TextureFormat.DEPTH32, width, height, 1, 1);
			depthView = device.createTextureView(depth);
		}
	}

	public void method_1238() {
		if (color != null) {
			color.close();
		}
		if (depth != null) {
			depth.close();
		}
	}
}
