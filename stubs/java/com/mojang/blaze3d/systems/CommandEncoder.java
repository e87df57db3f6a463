// Stand-in for Minecraft 1.21.11's CommandEncoder: clears, buffer writes and maps, render passes.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.standin.GpuReport;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
	public RenderPass createRenderPass(Supplier<String> label, GpuTextureView color, OptionalInt clearColor, GpuTextureView depth, OptionalDouble clearDepth) {
		clearColor.ifPresent(argb -> clearColorTexture(color.texture(), argb));
		return new RenderPass(color.texture());
	}

	/**
	 * Only the colour is cleared here; Minecraft's also clears the depth texture to the given
	 * depth.
	 */
	public void clearColorAndDepthTextures(GpuTexture color, int argb, GpuTexture depth, double clearDepth) { clearColorTexture(color, argb); }

	public void clearColorTexture(GpuTexture texture, int argb) {
		texture.clearColor = argb;
		GpuReport.touch(texture);
	}

	public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) { slice.buffer().bytes(slice.offset(), data.remaining()).put(data.duplicate()); }

	public GpuBuffer.MappedView mapBuffer(GpuBuffer buffer, boolean read, boolean write) { return mapBuffer(buffer.slice(), read, write); }

	public GpuBuffer.MappedView mapBuffer(GpuBufferSlice slice, boolean read, boolean write) {
		return new View(slice.buffer().bytes(slice.offset(), slice.length()));
	}

	/** Stand-in shape of a texture upload; the stand-in keeps no pixels. */
	public void writeToTexture(GpuTexture texture, IntBuffer argbPixels) {}

	private record View(ByteBuffer data) implements GpuBuffer.MappedView {
		/**
		 * Does nothing here; Minecraft unmaps the buffer on close.
		 */
		public void close() {}
	}
}
