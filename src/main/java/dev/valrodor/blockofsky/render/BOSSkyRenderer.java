/*
 * Draws the sky into a given target using game pipelines and meshes built once in the constructor:
 * a sky disc above, a dark disc below, 1500 stars from a fixed seed, and one buffer holding the
 * sun quad followed by the eight moon quads. Each public render method picks a pipeline, a
 * model-view matrix, a colour and a vertex range, then calls draw. The static draw opens one
 * render pass per call and is also used by BOSCloudRenderer. The sunrise fan alone is rebuilt and
 * uploaded on every call. close releases the four buffers and the allocator, so no render may
 * follow it.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1060;
import net.minecraft.class_10799;
import net.minecraft.class_11697;
import net.minecraft.class_12131;
import net.minecraft.class_12137;
import net.minecraft.class_276;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_9799;
import net.minecraft.class_9801;
import net.minecraft.class_9848;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;

/**
 * Draws the overworld sky into one sky cube face at a time with the game's sky pipelines.
 */
@Environment(EnvType.CLIENT)
public class BOSSkyRenderer {
    // Sprite names in the order of class_12131's constants.
    private static final String[] MOON_PHASES = {"full_moon", "waning_gibbous", "third_quarter", "waning_crescent",
            "new_moon", "waxing_crescent", "first_quarter", "waxing_gibbous"};
    /**
     * Float copy of π, so angle arithmetic stays in float.
     */
    private static final float PI = (float) Math.PI;
    /**
     * Centre plus nine rim points; rim points 0 through 8 step by π/4, so the last one lands back
     * on the first and closes the fan.
     */
    private static final int DISC_VERTICES = 10;
    private static final int STAR_COUNT = 1500;

    /**
     * Supplies the UVs for the sun and moon sprites and the texture bound when the celestials
     * buffer is drawn.
     */
    private final class_1059 celestialAtlas;
    /**
     * Clamped, nearest-neighbour sampling for the celestial texture.
     */
    private final class_12137 sampler;
    /**
     * Shared by every builder this class makes, including the per-call sunrise fan; its size comes
     * from the star count, the largest mesh.
     */
    private final class_9799 allocator = new class_9799(STAR_COUNT * 48);
    private final GpuBuffer skyDisc;
    private final GpuBuffer darkDisc;
    private final GpuBuffer stars;
    // The sun's quad, then one quad per moon phase.
    private final GpuBuffer celestials;

    public BOSSkyRenderer(class_1060 textureManager, class_11697 atlasManager) {
        celestialAtlas = atlasManager.method_73025(class_2960.method_60655("minecraft", "textures/atlas/celestials.png"));
        sampler = RenderSystem.getSamplerCache().method_75293(AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE,
                FilterMode.NEAREST, FilterMode.NEAREST, false);
        // Disc at height +16, wound with direction 1; the dark disc below uses -16 with the
        // opposite winding.
        skyDisc = buildDisc(16.0F, 1.0F);
        darkDisc = buildDisc(-16.0F, -1.0F);

        class_287 builder = builder(class_10799.field_56877);
        // A fixed seed gives the same star layout on every run.
        Random random = new Random(10842L);
        // star grows only after a sample is accepted, so rejected samples do not count and exactly
        // STAR_COUNT stars are built.
        for (int star = 0; star < STAR_COUNT; ) {
            Vector3f direction = new Vector3f(random.nextFloat() * 2 - 1, random.nextFloat() * 2 - 1, random.nextFloat() * 2 - 1);
            // Half-size of each star quad, from 0.15 to 0.25.
            float size = 0.15F + random.nextFloat() * 0.1F;
            float roll = random.nextFloat() * 2 * PI;
            // Only points inside the unit ball, so the directions are spread evenly.
            if (direction.lengthSquared() < 0.01F || direction.lengthSquared() > 1.0F) continue;
            direction.normalize(100.0F);
            // A small quad at distance 100 facing the centre.
            Quaternionf facing = new Quaternionf().rotateTo(0, 0, -1, direction.x, direction.y, direction.z).rotateZ(roll);
            for (int corner = 0; corner < 4; corner++) {
                // corner 0 gives (-s, -s), 1 gives (s, -s), 2 gives (s, s) and 3 gives (-s, s),
                // since corner % 3 == 0 holds only for 0 and 3, which traces the square in order.
                Vector3f vertex = facing.transform(new Vector3f(corner % 3 == 0 ? -size : size, corner < 2 ? -size : size, 0)).add(direction);
                builder.method_22912(vertex.x, vertex.y, vertex.z);
            }
            star++;
        }
        stars = upload("stars", builder);

        builder = builder(class_10799.field_56878);
        // The sun comes first with half-size 30, then each moon phase with half-size 20, so phase
        // i starts at vertex 4 + 4i.
        celestialQuad(builder, "sun", 30.0F);
        for (String phase : MOON_PHASES) {
            celestialQuad(builder, "moon/" + phase, 20.0F);
        }
        celestials = upload("sun and moon", builder);
    }

    public void renderSkyDisc(class_276 target, int skyColor) {
        draw(target, class_10799.field_56874, RenderSystem.getModelViewMatrix(), class_9848.method_76335(skyColor), skyDisc, 0, DISC_VERTICES);
    }

    public void renderDarkDisc(class_276 target) {
        draw(target, class_10799.field_56874, RenderSystem.getModelViewMatrix(), new Vector4f(0, 0, 0, 1), darkDisc, 0, DISC_VERTICES);
    }

    public void renderSunMoonAndStars(class_276 target, class_4587 poseStack, float sunAngle, float moonAngle,
            float starAngle, class_12131 moonPhase, float rainGradient, float starBrightness) {
        // BOSClient passes 1 - rain, which is the brightness of the sun and the moon.
        Vector4f celestialColor = new Vector4f(1, 1, 1, rainGradient);
        draw(target, class_10799.field_56878, orbit(poseStack, sunAngle), celestialColor, celestials, 0, 4);
        // Skips the sun's four vertices; moon ordinal 2 starts at vertex 4 + 2 × 4 = 12.
        draw(target, class_10799.field_56878, orbit(poseStack, moonAngle), celestialColor, celestials, 4 + moonPhase.ordinal() * 4, 4);
        // Stars are not drawn at all while their brightness is zero, as in daytime.
        if (starBrightness > 0.0F) {
            draw(target, class_10799.field_56877, orbit(poseStack, starAngle),
                    new Vector4f(starBrightness), stars, 0, STAR_COUNT * 4);
        }
    }

    public void renderSunriseAndSunset(class_276 target, class_4587 poseStack, float sunAngle, int sunriseAndSunsetColor) {
        // Scaled from 0..255 to 0..1; zero means there is nothing to draw, so no fan is built.
        float alpha = class_9848.method_61320(sunriseAndSunsetColor) / 255.0F;
        if (alpha == 0.0F) return;
        // A fan on its side, turned to the half of the horizon where the sun is.
        Matrix4f modelView = pose(poseStack).rotateX(PI / 2).rotateZ(Math.sin(sunAngle) < 0.0 ? PI * 1.5F : PI / 2);

        RenderPipeline pipeline = class_10799.field_56876;
        class_287 builder = builder(pipeline);
        // The centre vertex keeps the full colour, while the rim vertices below clear the top byte
        // of the colour.
        builder.method_22912(0, 100, 0).method_39415(sunriseAndSunsetColor);
        // Seventeen rim points from angle 0 to 2π close the fan, giving 1 + 17 = 18 vertices, the
        // count drawn below; a larger alpha pushes the rim further along -z.
        for (int i = 0; i <= 16; i++) {
            float angle = i * PI / 8;
            float cos = (float) Math.cos(angle);
            builder.method_22912((float) Math.sin(angle) * 120, cos * 120, -cos * 40 * alpha).method_39415(sunriseAndSunsetColor & 0xFFFFFF);
        }
        try (class_9801 built = builder.method_60800()) {
            // Uploaded for this call only; this buffer is not kept in a field, so close does not
            // touch it.
            GpuBuffer vertices = pipeline.getVertexFormat().uploadImmediateVertexBuffer(built.method_60818());
            draw(target, pipeline, modelView, new Vector4f(1), vertices, 0, 18);
        }
    }

    public void close() {
        skyDisc.close();
        darkDisc.close();
        stars.close();
        celestials.close();
        allocator.close();
    }

    // The model-view in force, turned to a body's angle around the east-west axis.
    private static Matrix4f orbit(class_4587 poseStack, float angle) {
        // Turns by -π/2 about Y first, so the following X rotation sweeps the body along the arc
        // given by angle.
        return pose(poseStack).rotateY(-PI / 2).rotateX(angle);
    }

    private static Matrix4f pose(class_4587 poseStack) {
        // Copies the global model-view before multiplying, so later rotations never change the
        // matrix RenderSystem holds.
        return new Matrix4f(RenderSystem.getModelViewMatrix()).mul(poseStack.method_23760().method_23761());
    }

    private void draw(class_276 target, RenderPipeline pipeline, Matrix4fc modelView, Vector4f color, GpuBuffer vertices,
            int baseVertex, int vertexCount) {
        // Only the celestials buffer is drawn with a texture; every other mesh here is untextured.
        draw(target, pipeline, modelView, color, vertices, baseVertex, vertexCount, vertices == celestials ? celestialAtlas.method_71659() : null, sampler);
    }

    // Draws the vertices with the pipeline's sequential indices into the target, the texture (if any) as Sampler0.
    static void draw(class_276 target, RenderPipeline pipeline, Matrix4fc modelView, Vector4f color, GpuBuffer vertices,
            int baseVertex, int vertexCount, @Nullable GpuTextureView texture, class_12137 sampler) {
        VertexFormat.class_5596 mode = pipeline.getVertexFormatMode();
        RenderSystem.class_5590 indices = RenderSystem.getSequentialBuffer(mode);
        // The vertex mode turns the vertex count into an index count, and the shared sequential
        // index buffer supplies indices in that mode's pattern.
        int indexCount = mode.method_31973(vertexCount);
        // One pass per draw on the target's two attachments with no clear values, so whatever was
        // drawn before is kept.
        try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> "BlockOfSky sky",
                target.method_71639(), OptionalInt.empty(), target.method_71640(), OptionalDouble.empty())) {
            pass.setPipeline(pipeline);
            RenderSystem.bindDefaultUniforms(pass);
            // Per-draw model-view and colour, with a zero vector and an identity matrix for the
            // other two slots.
            pass.setUniform("DynamicTransforms", RenderSystem.getDynamicUniforms().method_71106(modelView, color, new Vector3f(), new Matrix4f()));
            if (texture != null) {
                pass.bindTexture("Sampler0", texture, sampler);
            }
            pass.setVertexBuffer(0, vertices);
            pass.setIndexBuffer(indices.method_68274(indexCount), indices.method_31924());
            // baseVertex lets one buffer hold several meshes, such as the sun and each moon phase.
            pass.drawIndexed(baseVertex, 0, indexCount, 1);
        }
    }

    // A fan of radius 512 at height y, facing down for direction 1 and up for -1.
    private GpuBuffer buildDisc(float y, float direction) {
        class_287 builder = builder(class_10799.field_56874);
        builder.method_22912(0, y, 0);
        for (int i = 0; i < DISC_VERTICES - 1; i++) {
            float angle = direction * i * PI / 4;
            builder.method_22912(512 * (float) Math.cos(angle), y, 512 * (float) Math.sin(angle));
        }
        return upload(y > 0 ? "sky disc" : "dark disc", builder);
    }

    /**
     * A square of half-size size at height 100, whose corners take the sprite's minimum and
     * maximum UVs from the atlas.
     */
    private void celestialQuad(class_287 builder, String sprite, float size) {
        class_1058 uv = celestialAtlas.method_4608(class_2960.method_60655("minecraft", sprite));
        builder.method_22912(-size, 100, -size).method_22913(uv.method_4594(), uv.method_4593());
        builder.method_22912(size, 100, -size).method_22913(uv.method_4577(), uv.method_4593());
        builder.method_22912(size, 100, size).method_22913(uv.method_4577(), uv.method_4575());
        builder.method_22912(-size, 100, size).method_22913(uv.method_4594(), uv.method_4575());
    }

    private class_287 builder(RenderPipeline pipeline) {
        // Every builder shares one allocator, so each must be built and uploaded before the next
        // is created, as the constructor does.
        return new class_287(allocator, pipeline.getVertexFormatMode(), pipeline.getVertexFormat());
    }

    private static GpuBuffer upload(String label, class_287 builder) {
        try (class_9801 built = builder.method_60800()) {
            return RenderSystem.getDevice().createBuffer(() -> "BlockOfSky " + label, GpuBuffer.USAGE_VERTEX, built.method_60818());
        }
    }
}
