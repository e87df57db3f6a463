// Stand-in for Minecraft 1.21.11's GpuTexture: label, size, last clear colour, this frame's draws.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

public class GpuTexture implements AutoCloseable {
	/** Stand-in: the last clear colour (ARGB), null if never cleared; this frame's draws as GpuReport lines. */
	public Integer clearColor;
	public final List<String> draws = new ArrayList<>();
	private final String label;
	private final int width, height;

	public GpuTexture(String label, int width, int height) {
		this.label = label;
		this.width = width;
		this.height = height;
	}

	public String getLabel() { return label; }
	public int getWidth(int mipLevel) { return Math.max(1, width >> mipLevel); }
	public int getHeight(int mipLevel) { return Math.max(1, height >> mipLevel); }

	public void close() {
		RenderSystem.getDevice().textures.remove(this);
	}
}
