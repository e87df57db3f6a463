package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.pipeline.BlendFunction;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.platform.DepthTestFunction;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_290;
import net.minecraft.class_2960;

/**
 * Portal pipelines: position-only quads depth-tested against the main framebuffer, sampling the
 * sky cube faces +X, -X, +Y, -Y, +Z, -Z as Sampler0..Sampler5. Cloud pipelines: translucent
 * position-colour quads, fading out toward FogCloudsEnd.
 */
@Environment(EnvType.CLIENT)
public final class BOSSkyPipeline {
    public static final RenderPipeline SKY_PORTAL = register("sky_portal");
    // The glitch fragment shader reads the game time and glitch distance from TextureMat.
    public static final RenderPipeline SKY_PORTAL_GLITCH = register("sky_portal_glitch");

    public static final RenderPipeline CLOUDS = class_10799.method_67887(clouds("clouds").build());
    public static final RenderPipeline FLAT_CLOUDS = class_10799.method_67887(clouds("flat_clouds").withCull(false).build());

    private BOSSkyPipeline() {
        // static-only
    }

    private static RenderPipeline register(String name) {
        return class_10799.method_67887(RenderPipeline.builder(class_10799.field_60125)
                .withLocation(class_2960.method_60655("blockofsky", "pipeline/" + name))
                .withVertexShader(class_2960.method_60655("blockofsky", "core/sky_portal"))
                .withFragmentShader(class_2960.method_60655("blockofsky", "core/" + name))
                .withSampler("Sampler0").withSampler("Sampler1").withSampler("Sampler2")
                .withSampler("Sampler3").withSampler("Sampler4").withSampler("Sampler5")
                .withVertexFormat(class_290.field_1592, VertexFormat.class_5596.field_27382)
                .withDepthTestFunction(DepthTestFunction.LEQUAL_DEPTH_TEST)
                .build());
    }

    private static RenderPipeline.Builder clouds(String name) {
        return RenderPipeline.builder(class_10799.field_60127)
                .withLocation(class_2960.method_60655("blockofsky", "pipeline/" + name))
                .withVertexShader(class_2960.method_60655("blockofsky", "core/clouds"))
                .withFragmentShader(class_2960.method_60655("blockofsky", "core/clouds"))
                .withBlend(BlendFunction.TRANSLUCENT)
                .withVertexFormat(class_290.field_1576, VertexFormat.class_5596.field_27382);
    }

    /**
     * Loading the class registers the pipelines.
     */
    public static void init() {
    }
}
