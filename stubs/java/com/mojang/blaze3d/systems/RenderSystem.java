// Stand-in for Minecraft 1.21.11's RenderSystem: the device and the global render state.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.Map;

import net.minecraft.*;

import org.joml.Matrix4fStack;
import org.joml.Matrix4fc;

public final class RenderSystem {
	private static final GpuDevice DEVICE = new GpuDevice();
	private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
	private static final class_12136 SAMPLER_CACHE = new class_12136();
	private static final Map<VertexFormat.class_5596, class_5590> SEQUENTIAL_BUFFERS = new EnumMap<>(VertexFormat.class_5596.class);
	private static class_11282 dynamicUniforms;
	private static GpuBufferSlice projection, savedProjection, shaderFog;
	private static class_10366 projectionType = class_10366.field_54953, savedProjectionType;

	private RenderSystem() {
	}

	public static GpuDevice getDevice() { return DEVICE; }
	/**
	 * Checks nothing here, unlike Minecraft, which throws when called off the render thread.
	 */
	public static void assertOnRenderThread() {}
	public static Matrix4fStack getModelViewStack() { return MODEL_VIEW; }
	public static Matrix4fc getModelViewMatrix() { return MODEL_VIEW; }
	public static class_10366 getProjectionType() { return projectionType; }
	public static GpuBufferSlice getShaderFog() { return shaderFog; }
	public static void setShaderFog(GpuBufferSlice fog) { shaderFog = fog; }
	public static class_12136 getSamplerCache() { return SAMPLER_CACHE; }

	public static void setProjectionMatrix(GpuBufferSlice slice, class_10366 type) {
		projection = slice;
		projectionType = type;
	}

	public static void backupProjectionMatrix() {
		savedProjection = projection;
		savedProjectionType = projectionType;
	}

	public static void restoreProjectionMatrix() { setProjectionMatrix(savedProjection, savedProjectionType); }

	public static class_11282 getDynamicUniforms() {
		if (dynamicUniforms == null) {
			dynamicUniforms = new class_11282();
		}
		return dynamicUniforms;
	}

	public static void bindDefaultUniforms(RenderPass pass) {
		pass.setUniform("Projection", projection);
		pass.setUniform("Fog", shaderFog);
	}

	public static class_5590 getSequentialBuffer(VertexFormat.class_5596 mode) { return SEQUENTIAL_BUFFERS.computeIfAbsent(mode, class_5590::new); }

	/** Int indices for drawing a mode without an index buffer of its own, rebuilt larger when asked. */
	public static final class class_5590 {
		private final VertexFormat.class_5596 mode;
		private GpuBuffer buffer;
		private int indexCount;

		private class_5590(VertexFormat.class_5596 mode) { this.mode = mode; }

		public GpuBuffer method_68274(int indexCount) {
			if (buffer == null || this.indexCount < indexCount) {
				if (buffer != null) {
					buffer.close();
				}
				ByteBuffer indices = ByteBuffer.allocateDirect(indexCount * 4).order(ByteOrder.nativeOrder());
				for (int i = 0; i < indexCount; i++) {
					indices.putInt(mode.sequentialVertex(i));
				}
				buffer = DEVICE.createBuffer(() -> "Sequential index buffer for " + mode, GpuBuffer.USAGE_INDEX, indices.flip());
				this.indexCount = indexCount;
			}
			return buffer;
		}

		/**
		 * Always the int type here; Minecraft picks short indices when the count fits them.
		 */
		public VertexFormat.class_5595 method_31924() { return VertexFormat.class_5595.field_27373; }
	}
}
