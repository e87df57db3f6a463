// Stand-in for Minecraft 1.21.11's RawProjectionMatrix (class_11286): one uniform buffer holding a projection matrix.
package net.minecraft;

import com.mojang.blaze3d.buffers.*;
import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4f;

public class class_11286 implements AutoCloseable {
	private final GpuBuffer buffer;

	public class_11286(String label) {
		buffer = RenderSystem.getDevice().createBuffer(() -> label, GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_MAP_WRITE, 64);
	}

	public GpuBufferSlice method_71123(Matrix4f projection) {
		try (GpuBuffer.MappedView view = RenderSystem.getDevice().createCommandEncoder().mapBuffer(buffer, false, true)) {
			Std140Builder.intoBuffer(view.data()).putMat4f(projection);
		}
		return buffer.slice();
	}

	public void close() { buffer.close(); }
}
