// Stand-in for Minecraft 1.21.11's RenderPipeline: location, shaders, vertex format and samplers.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class RenderPipeline {
	private final Builder values;

	private RenderPipeline(Builder values) { this.values = values; }

	public static Builder builder(Snippet... snippets) {
		Builder builder = new Builder();
		for (Snippet snippet : snippets) {
			builder.apply(snippet.values());
		}
		return builder;
	}

	public class_2960 getLocation() { return values.location; }
	public class_2960 getVertexShader() { return values.vertexShader; }
	public class_2960 getFragmentShader() { return values.fragmentShader; }
	public VertexFormat getVertexFormat() { return values.vertexFormat; }
	public VertexFormat.class_5596 getVertexFormatMode() { return values.mode; }

	@Override
	public String toString() { return String.valueOf(values.location); }

	public record Snippet(Builder values) {
	}

	/** Keeps what the stand-in GPU reads; uniforms, depth tests, blends and culling are accepted and not kept. */
	public static class Builder {
		private class_2960 location, vertexShader, fragmentShader;
		private VertexFormat vertexFormat;
		private VertexFormat.class_5596 mode;
		private final List<String> samplers = new ArrayList<>();

		private Builder() {
		}

		private Builder apply(Builder other) {
			if (other.location != null) location = other.location;
			if (other.vertexShader != null) vertexShader = other.vertexShader;
			if (other.fragmentShader != null) fragmentShader = other.fragmentShader;
			if (other.vertexFormat != null) withVertexFormat(other.vertexFormat, other.mode);
			samplers.addAll(other.samplers);
			return this;
		}

		public Builder withLocation(class_2960 location) { this.location = location; return this; }
		public Builder withVertexShader(class_2960 id) { this.vertexShader = id; return this; }
		public Builder withFragmentShader(class_2960 id) { this.fragmentShader = id; return this; }
		public Builder withSampler(String name) { samplers.add(name); return this; }
		public Builder withVertexFormat(VertexFormat format, VertexFormat.class_5596 mode) { this.vertexFormat = format; this.mode = mode; return this; }
		public Builder withUniform(String name, UniformType type) { return this; }
		public Builder withDepthTestFunction(DepthTestFunction function) { return this; }
		public Builder withBlend(BlendFunction function) { return this; }
		public Builder withCull(boolean cull) { return this; }
		public Snippet buildSnippet() { return new Snippet(new Builder().apply(this)); }
		/**
		 * Nothing is checked here, unlike Minecraft's build, which throws when the location, a
		 * shader or the vertex format is missing.
		 */
		public RenderPipeline build() { return new RenderPipeline(new Builder().apply(this)); }
	}
}
