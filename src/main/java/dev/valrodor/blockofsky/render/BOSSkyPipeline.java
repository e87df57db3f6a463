package dev.valrodor.blockofsky.render;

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
 * sky cube faces +X, -X, +Y, -Y, +Z, -Z as Sampler0..Sampler5.
 */
@Environment(EnvType.CLIENT)
public final class BOSSkyPipeline {
    public static final RenderPipeline SKY_PORTAL = register("sky_portal");
    // The glitch fragment shader reads the game time and glitch distance from TextureMat.
    public static final RenderPipeline SKY_PORTAL_GLITCH = register("sky_portal_glitch");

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

    /**
     * Loading the class registers both pipelines.
     */
    public static void init() {
    }
}
