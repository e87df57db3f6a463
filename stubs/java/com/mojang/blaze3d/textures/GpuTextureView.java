// Stand-in for Minecraft 1.21.11's GpuTextureView: a view of one texture.
package com.mojang.blaze3d.textures;

public record GpuTextureView(GpuTexture texture) implements AutoCloseable {
	public void close() {
	}
}
