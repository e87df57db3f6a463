// Stand-in for Minecraft 1.21.11's RenderSetup (class_12247): a pipeline and the textures bound to its samplers.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_12247 {
	final RenderPipeline pipeline;
	final Map<String, class_2960> textures;

	private class_12247(RenderPipeline pipeline, Map<String, class_2960> textures) {
		this.pipeline = pipeline;
		this.textures = textures;
	}

	public static Builder method_75927(RenderPipeline pipeline) {
		return new Builder(pipeline);
	}

	public static class Builder {
		private final RenderPipeline pipeline;
		private final Map<String, class_2960> textures = new LinkedHashMap<>();

		Builder(RenderPipeline pipeline) {
			this.pipeline = pipeline;
		}

		public Builder method_75934(String sampler, class_2960 texture) {
			textures.put(sampler, texture);
			return this;
		}

		public class_12247 method_75938() {
			return new class_12247(pipeline, textures);
		}
	}
}
