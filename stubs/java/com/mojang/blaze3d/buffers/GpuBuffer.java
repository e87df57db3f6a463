// Stand-in for Minecraft 1.21.11's GpuBuffer: a labelled direct ByteBuffer.
package com.mojang.blaze3d.buffers;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
	public static final int USAGE_MAP_WRITE = 2, USAGE_COPY_DST = 8, USAGE_VERTEX = 32, USAGE_INDEX = 64, USAGE_UNIFORM = 128;
	private final String label;
	private final ByteBuffer data;

	/**
	 * The usage flags are dropped here, unlike Minecraft's GpuBuffer, which keeps them for
	 * usage().
	 */
	public GpuBuffer(String label, int usage, int size) {
		this.label = label;
		this.data = ByteBuffer.allocateDirect(size);
	}

	public String getLabel() { return label; }
	public long size() { return data.capacity(); }
	public GpuBufferSlice slice(long offset, long length) { return new GpuBufferSlice(this, offset, length); }
	public GpuBufferSlice slice() { return slice(0, size()); }

	/** Stand-in: the bytes from offset to offset + length, in native order. */
	public ByteBuffer bytes(long offset, long length) { return data.slice((int) offset, (int) length).order(ByteOrder.nativeOrder()); }

	public void close() {
		RenderSystem.getDevice().buffers.remove(this);
	}

	public interface MappedView extends AutoCloseable {
		ByteBuffer data();

		void close();
	}
}
