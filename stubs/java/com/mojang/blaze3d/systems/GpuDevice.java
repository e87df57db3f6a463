// Stand-in for Minecraft 1.21.11's GpuDevice: makes buffers and textures and keeps the open ones.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.*;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public class GpuDevice {
	/** Stand-in: the open buffers and textures in the order they were made; closing one removes it. */
	public final Set<GpuBuffer> buffers = new LinkedHashSet<>();
	public final Set<GpuTexture> textures = new LinkedHashSet<>();
	private final Set<RenderPipeline> checkedPipelines = new HashSet<>();

	public GpuBuffer createBuffer(Supplier<String> label, int usage, int size) {
		GpuBuffer buffer = new GpuBuffer(label.get(), usage, size);
		buffers.add(buffer);
		return buffer;
	}

	public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
		GpuBuffer buffer = createBuffer(label, usage, data.remaining());
		buffer.bytes(0, data.remaining()).put(data.duplicate());
		return buffer;
	}

	public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height, int depthOrLayers, int mipLevels) {
		GpuTexture texture = new GpuTexture(label, width, height);
		textures.add(texture);
		return texture;
	}

	public GpuTextureView createTextureView(GpuTexture texture) { return new GpuTextureView(texture); }

	public CommandEncoder createCommandEncoder() { return new CommandEncoder(); }

	/** A pipeline's first draw needs its shader sources on the class path; minecraft's own count as present. */
	void checkShaders(RenderPipeline pipeline) {
		if (!checkedPipelines.contains(pipeline)) {
			findShader(pipeline.getVertexShader(), ".vsh");
			findShader(pipeline.getFragmentShader(), ".fsh");
			checkedPipelines.add(pipeline);
		}
	}

	private static void findShader(class_2960 id, String extension) {
		String path = "assets/" + id.method_12836() + "/shaders/" + id.method_12832() + extension;
		if (!id.method_12836().equals("minecraft") && GpuDevice.class.getClassLoader().getResource(path) == null) {
			throw new IllegalStateException("Missing shader " + path);
		}
	}
}
