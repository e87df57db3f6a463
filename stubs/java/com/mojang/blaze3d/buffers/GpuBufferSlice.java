// Stand-in for Minecraft 1.21.11's GpuBufferSlice: a range of a GpuBuffer.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
}
