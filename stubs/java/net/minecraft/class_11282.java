// Stand-in for Minecraft 1.21.11's DynamicUniforms (class_11282): writes DynamicTransforms blocks into 64 rotating slots of one buffer.
package net.minecraft;

import com.mojang.blaze3d.buffers.*;
import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class class_11282 {
	private static final int SIZE = new Std140SizeCalculator().putMat4f().putVec4().putVec3().putMat4f().get();
	private static final int SLOT = 256, SLOTS = 64;
	private final GpuBuffer buffer = RenderSystem.getDevice().createBuffer(() -> "Dynamic uniforms", GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_MAP_WRITE, SLOT * SLOTS);
	private int next;

	public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
		// Slots wrap: the 65th write reuses offset 0 and overwrites the first slice, where the
		// game's storage grows instead.
		GpuBufferSlice slice = buffer.slice((long) (next++ % SLOTS) * SLOT, SIZE);
		try (GpuBuffer.MappedView view = RenderSystem.getDevice().createCommandEncoder().mapBuffer(slice, false, true)) {
			Std140Builder.intoBuffer(view.data()).putMat4f(modelView).putVec4(colorModulator).putVec3(modelOffset).putMat4f(textureMatrix);
		}
		return slice;
	}
}
