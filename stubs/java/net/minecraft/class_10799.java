// Stand-in for Minecraft 1.21.11's RenderPipelines (class_10799): the vanilla snippets and pipelines the mod draws with.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat.class_5596;

public class class_10799 {
	public static final RenderPipeline.Snippet field_60125 = RenderPipeline.builder()
		.withUniform("DynamicTransforms", UniformType.UNIFORM_BUFFER).withUniform("Projection", UniformType.UNIFORM_BUFFER).buildSnippet();
	public static final RenderPipeline.Snippet field_60127 = RenderPipeline.builder(field_60125).withUniform("Fog", UniformType.UNIFORM_BUFFER).buildSnippet();
	public static final RenderPipeline field_56874 = vanilla("sky", class_290.field_1592, class_5596.field_27381);
	public static final RenderPipeline field_56877 = vanilla("stars", class_290.field_1592, class_5596.field_27382);
	public static final RenderPipeline field_56876 = vanilla("sunrise_sunset", class_290.field_1576, class_5596.field_27381);
	public static final RenderPipeline field_56878 = vanilla("celestial", class_290.field_1575, class_5596.field_27382, "Sampler0");
	public static final RenderPipeline field_56829 = vanilla("end_gateway", class_290.field_1592, class_5596.field_27382, "Sampler0", "Sampler1");

	/** minecraft:pipeline/NAME with the shaders minecraft:core/NAME. */
	private static RenderPipeline vanilla(String name, VertexFormat format, class_5596 mode, String... samplers) {
		class_2960 shader = class_2960.method_60655("minecraft", "core/" + name);
		// Only location, shaders, vertex format and samplers are set here; the game's sky
		// pipelines also set blending and depth-write state.
		RenderPipeline.Builder builder = RenderPipeline.builder(field_60127).withLocation(class_2960.method_60655("minecraft", "pipeline/" + name))
			.withVertexShader(shader).withFragmentShader(shader).withVertexFormat(format, mode);
		for (String sampler : samplers) {
			builder.withSampler(sampler);
		}
		return method_67887(builder.build());
	}

	/** The stand-in keeps no list of pipelines. */
	public static RenderPipeline method_67887(RenderPipeline pipeline) { return pipeline; }
}
