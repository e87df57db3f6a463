// Stand-in for Minecraft 1.21.11's RenderPass: lists each draw on its colour texture.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.standin.GpuReport;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.*;

import net.minecraft.class_12137;

public class RenderPass implements AutoCloseable {
	private final GpuTexture target;
	private final Map<String, GpuTextureView> samplers = new LinkedHashMap<>();
	private RenderPipeline pipeline;

	RenderPass(GpuTexture target) { this.target = target; }

	public void setPipeline(RenderPipeline pipeline) { this.pipeline = pipeline; }
	public void bindTexture(String name, GpuTextureView view, class_12137 sampler) { samplers.put(name, view); }
	/**
	 * Ignored here, as are the vertex and index buffers; Minecraft binds each for later draws.
	 */
	public void setUniform(String name, GpuBufferSlice slice) {}
	public void setVertexBuffer(int slot, GpuBuffer buffer) {}
	public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 indexType) {}
	/**
	 * Only the index count is kept; the other arguments are ignored.
	 */
	public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) { record("indices=" + indexCount); }
	public void draw(int firstVertex, int vertexCount) { record("vertices=" + vertexCount); }
	public void close() {}

	private void record(String count) {
		RenderSystem.getDevice().checkShaders(pipeline);
		StringJoiner bound = new StringJoiner(",", " samplers=", "").setEmptyValue("");
		samplers.forEach((name, view) -> bound.add(name + ":" + view.texture().getLabel()));
		target.draws.add("  draw " + pipeline.getLocation() + " " + count + bound);
		GpuReport.touch(target);
	}
}
