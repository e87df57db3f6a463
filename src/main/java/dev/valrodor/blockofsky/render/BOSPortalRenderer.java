/*
 * Draws the inside faces of active sky blocks as quads textured from one of four sky cube targets.
 * renderAndDraw stops early when no block is active, a shader pack is in use, or any cube target
 * is null. extract walks the active block entities, writes camera-relative quads into one builder
 * per sky type, and records the squared distance to the nearest glitch block. draw finishes each
 * builder, copies its vertices through upload into a per-type vertex buffer, and issues one
 * indexed draw per sky type. The builders, allocators, vertex buffers and nearestGlitchDistanceSq
 * are static state shared by these steps, so extract must run before draw in the same frame; close
 * frees the per-type resources.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.vertex.VertexFormat;

import dev.valrodor.blockofsky.SkyBlock;
import dev.valrodor.blockofsky.SkyBlockEntity;

import java.util.EnumMap;
import java.util.Map;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.minecraft.class_10799;
import net.minecraft.class_11285;
import net.minecraft.class_12137;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_287;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

/**
 * Renders the interior portal faces of every active {@link SkyBlockEntity} directly from the
 * client's list of active Sky Blocks, sampling the sky cube selected by
 * {@link SkyBlockEntity#getSkyType()}.
 */
@Environment(EnvType.CLIENT)
public class BOSPortalRenderer {
    // One persistent allocator + buffer + vertex buffer per SkyType, reused every frame.
    private static final Map<SkyBlockEntity.SkyType, class_9799> ALLOCATORS = new EnumMap<>(SkyBlockEntity.SkyType.class);
    /**
     * These are shared uniform inputs: an all-ones color modulator, a zero model offset and an
     * identity texture matrix, sent unchanged for non-glitch portals.
     */
    private static final Vector4f COLOR_MODULATOR = new Vector4f(1.0F, 1.0F, 1.0F, 1.0F);
    private static final Vector3f MODEL_OFFSET = new Vector3f();
    private static final Matrix4f TEXTURE_MATRIX = new Matrix4f();
    /**
     * The enum values are cached once, so the face loop in extract does not get a fresh copy of
     * the array for every block.
     */
    private static final class_2350[] FACES = class_2350.values();

    /**
     * Glitch types share the glitch pipeline, and plain sky types share the regular one. Void maps
     * to class_10799.field_56829, but extract skips Void blocks, so no Void builder ever reaches
     * draw.
     */
    private static RenderPipeline pipelineFor(final SkyBlockEntity.SkyType skyType) {
        return switch (skyType) {
            case GlitchOverworld, GlitchDay, GlitchNight -> BOSSkyPipeline.SKY_PORTAL_GLITCH;
            case Void -> class_10799.field_56829;
            case Overworld, Day, Night -> BOSSkyPipeline.SKY_PORTAL;
        };
    }
    /**
     * A builder exists only between extract and the end of draw, which clears this map. Each frame
     * therefore starts empty, and only sky types that emitted at least one face get a builder.
     */
    private static final Map<SkyBlockEntity.SkyType, class_287> builders = new EnumMap<>(SkyBlockEntity.SkyType.class);
    /**
     * There is one vertex buffer per sky type, kept across frames. upload replaces it only when a
     * frame needs more bytes than it holds, and close frees them all.
     */
    private static final Map<SkyBlockEntity.SkyType, class_11285> vertexBuffers = new EnumMap<>(SkyBlockEntity.SkyType.class);
    /**
     * The sampler is created on the first draw with clamp-to-edge addressing and nearest filtering
     * on both axes, then reused every later frame.
     */
    private static class_12137 sampler;

    private BOSPortalRenderer() {
        // static-only
    }

    /**
     * Extracts and draws the interior portal geometry of all active Sky Blocks. Skipped entirely
     * while a shader pack is active or while any of the sky cube targets is missing.
     */
    public static void renderAndDraw(WorldRenderContext context) {
        // With no active blocks there is no geometry, so the shader pack query and the cube
        // lookups are skipped.
        if (SkyBlockEntity.getClientActive().isEmpty()) {
            return;
        }
        if (BOSShaderCompat.isShaderPackActive()) {
            return;
        }
        BOSSkyCubeTarget skyCube = BOSClient.getSkyCubeTarget();
        BOSSkyCubeTarget glitchSkyCube = BOSClient.getGlitchSkyCubeTarget();
        BOSSkyCubeTarget daySkyCube = BOSClient.getDaySkyCubeTarget();
        BOSSkyCubeTarget nightSkyCube = BOSClient.getNightSkyCubeTarget();
        // All four cubes are required even if only one sky type is present, because draw picks
        // among them per type.
        if (skyCube == null || glitchSkyCube == null || daySkyCube == null || nightSkyCube == null) {
            return;
        }

        // extract returns false when no face was emitted. In that case no builder exists and draw
        // would have nothing to submit.
        if (!extract(context)) {
            return;
        }
        draw(class_310.method_1551(), skyCube, glitchSkyCube, daySkyCube, nightSkyCube);
    }

    /**
     * This is reset to Float.MAX_VALUE at the start of each extract. If no glitch block lowers it,
     * draw sends a distance of 1000 instead.
     */
    private static float nearestGlitchDistanceSq = Float.MAX_VALUE;

    private static boolean extract(final WorldRenderContext context) {
        final class_4587 matrices = context.matrices();
        final class_243 cameraPos = context.worldState().field_63082.field_63078;
        boolean any = false;
        nearestGlitchDistanceSq = Float.MAX_VALUE;
        // Vertices are made relative to the camera by translating by the negated camera position.
        // For example, a block corner at x=100 seen from camera x=98.5 ends up at x=1.5.
        matrices.method_22903();
        matrices.method_22904(-cameraPos.field_1352, -cameraPos.field_1351, -cameraPos.field_1350);
        for (SkyBlockEntity blockEntity : SkyBlockEntity.getClientActive()) {
            if (!blockEntity.method_11002() || blockEntity.method_11015()) {
                continue;
            }
            class_2680 state = blockEntity.method_11010();
            SkyBlockEntity.SkyType skyType = blockEntity.getSkyType();
            // The block state's ACTIVE property is read in addition to the entity being in the
            // client's active list.
            if (skyType == SkyBlockEntity.SkyType.Void || !state.method_11654(SkyBlock.ACTIVE)) {
                // Void sky blocks and inactive sky blocks draw no portal.
                continue;
            }
            RenderPipeline pipeline = pipelineFor(skyType);
            // Each sky type gets one allocator, created with capacity 786432 on first use and kept
            // across frames. Later builders of that type reuse it until close.
            class_9799 allocator = ALLOCATORS.computeIfAbsent(skyType, k -> new class_9799(786432));
            final class_2338 pos = blockEntity.method_11016();
            if (skyType == SkyBlockEntity.SkyType.GlitchOverworld || skyType == SkyBlockEntity.SkyType.GlitchDay || skyType == SkyBlockEntity.SkyType.GlitchNight) {
                // Distance is measured to the block centre, hence the 0.5. For example, a block at
                // (10,64,10) seen from a camera at (10.5,64.5,13.5) gives dx=0, dy=0 and dz=-3, so
                // distanceSq is 9.
                double dx = pos.method_10263() + 0.5 - cameraPos.field_1352;
                double dy = pos.method_10264() + 0.5 - cameraPos.field_1351;
                double dz = pos.method_10260() + 0.5 - cameraPos.field_1350;
                float distanceSq = (float) (dx * dx + dy * dy + dz * dz);
                if (distanceSq < nearestGlitchDistanceSq) {
                    nearestGlitchDistanceSq = distanceSq;
                }
            }
            // A nested entry moves the origin to the block's minimum corner, so the unit-cube
            // coordinates from getFaceCorners land on this block. The method_22909 call at the end
            // of the loop body undoes only this step.
            matrices.method_22903();
            matrices.method_46416(pos.method_10263(), pos.method_10264(), pos.method_10260());
            Matrix4f pose = matrices.method_23760().method_23761();
            for (class_2350 direction : FACES) {
                if (blockEntity.shouldRenderFace(direction)) {
                    // One builder per sky type, so all blocks of the same type are batched into a
                    // single draw. It is made at the first emitted face, so draw gets no empty one.
                    class_287 buffer = builders.computeIfAbsent(skyType, k -> new class_287(allocator, pipeline.getVertexFormatMode(), pipeline.getVertexFormat()));
                    renderFace(pose, buffer, direction);
                    any = true;
                }
            }
            matrices.method_22909();
        }
        // This undoes the camera translation pushed before the loop, so the context's matrix stack
        // ends balanced.
        matrices.method_22909();
        return any;
    }

    /**
     * Each face adds exactly four vertices, each corner transformed by pose, in the order
     * getFaceCorners lists them.
     */
    private static void renderFace(Matrix4fc pose, class_287 buffer, class_2350 direction) {
        for (float[] corner : getFaceCorners(direction)) {
            buffer.method_22918(pose, corner[0], corner[1], corner[2]);
        }
    }

    // Corner positions of each face of the unit block, in quad order.
    static float[][] getFaceCorners(class_2350 direction) {
        // Each face is a unit square with coordinates in 0 to 1, built as a new array on every
        // call. The corners run around the square's edge, so consecutive corners share an edge.
        return switch (direction) {
            case field_11033 -> new float[][]{ // DOWN (-Y)
                    {0.0F, 0.0F, 0.0F}, {1.0F, 0.0F, 0.0F},
                    {1.0F, 0.0F, 1.0F}, {0.0F, 0.0F, 1.0F}
            };
            case field_11036 -> new float[][]{ // UP (+Y)
                    {0.0F, 1.0F, 1.0F}, {1.0F, 1.0F, 1.0F},
                    {1.0F, 1.0F, 0.0F}, {0.0F, 1.0F, 0.0F}
            };
            case field_11043 -> new float[][]{ // NORTH (-Z)
                    {1.0F, 0.0F, 0.0F}, {0.0F, 0.0F, 0.0F},
                    {0.0F, 1.0F, 0.0F}, {1.0F, 1.0F, 0.0F}
            };
            case field_11035 -> new float[][]{ // SOUTH (+Z)
                    {0.0F, 0.0F, 1.0F}, {1.0F, 0.0F, 1.0F},
                    {1.0F, 1.0F, 1.0F}, {0.0F, 1.0F, 1.0F}
            };
            case field_11039 -> new float[][]{ // WEST (-X)
                    {0.0F, 0.0F, 0.0F}, {0.0F, 0.0F, 1.0F},
                    {0.0F, 1.0F, 1.0F}, {0.0F, 1.0F, 0.0F}
            };
            case field_11034 -> new float[][]{ // EAST (+X)
                    {1.0F, 0.0F, 1.0F}, {1.0F, 0.0F, 0.0F},
                    {1.0F, 1.0F, 0.0F}, {1.0F, 1.0F, 1.0F}
            };
        };
    }

    /**
     * draw consumes every builder left by extract. For each sky type it finishes the vertices,
     * uploads them, builds indices and opens a render pass into the color view (method_71639) and
     * method_71640 of client.method_1522(). The pass binds the matching cube's six faces as
     * Sampler0 to Sampler5 and issues one indexed draw.
     */
    private static void draw(class_310 client, BOSSkyCubeTarget skyCube, BOSSkyCubeTarget glitchSkyCube, BOSSkyCubeTarget daySkyCube, BOSSkyCubeTarget nightSkyCube) {
        if (sampler == null) {
            sampler = RenderSystem.getSamplerCache().method_75293(AddressMode.CLAMP_TO_EDGE, AddressMode.CLAMP_TO_EDGE, FilterMode.NEAREST, FilterMode.NEAREST, false);
        }
        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(
                RenderSystem.getModelViewMatrix(), COLOR_MODULATOR, MODEL_OFFSET, TEXTURE_MATRIX);

        // Glitch portals get the game time in m30 and the nearest glitch portal distance in m31.
        Matrix4f glitchTextureMatrix = new Matrix4f(TEXTURE_MATRIX);
        // With no world, time 0 is used. m30 gets game time wrapped at 100000 plus
        // method_60637(true), which keeps the float small enough to hold fractional steps. For
        // example, time 250123 plus 0.4 gives 50123.4.
        long glitchGameTime = client.field_1687 != null ? client.field_1687.method_75260() : 0L;
        glitchTextureMatrix.m30(glitchGameTime % 100000L + client.method_61966().method_60637(true));
        // This turns the squared distance back into a distance; for example, a distanceSq of 9
        // sends 3. When no glitch block was seen this frame, 1000 is sent.
        float nearestGlitchDistance = nearestGlitchDistanceSq < Float.MAX_VALUE ? (float) Math.sqrt(nearestGlitchDistanceSq) : 1000.0F;
        glitchTextureMatrix.m31(nearestGlitchDistance);

        GpuBufferSlice glitchDynamicTransforms = RenderSystem.getDynamicUniforms().method_71106(
                RenderSystem.getModelViewMatrix(), COLOR_MODULATOR, MODEL_OFFSET, glitchTextureMatrix);

        // Only sky types that emitted faces this frame have an entry, so every pass below draws at
        // least one quad.
        for (var entry : builders.entrySet()) {
            SkyBlockEntity.SkyType skyType = entry.getKey();
            RenderPipeline pipeline = pipelineFor(skyType);
            class_9801 builtBuffer = entry.getValue().method_60800();
            class_9801.class_4574 drawParameters = builtBuffer.method_60822();
            VertexFormat format = drawParameters.comp_749();
            // upload copies the vertex bytes before method_60819 and the index upload run on the
            // same built buffer.
            GpuBuffer vertices = upload(skyType, drawParameters, format, builtBuffer);
            builtBuffer.method_60819(ALLOCATORS.get(skyType), RenderSystem.getProjectionType().method_65045());
            GpuBuffer indices = pipeline.getVertexFormat().uploadImmediateIndexBuffer(builtBuffer.method_60821());
            VertexFormat.class_5595 indexType = builtBuffer.method_60822().comp_753();
            // The render pass is closed by try-with-resources before the built buffer is closed
            // below.
            try (RenderPass renderPass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> "blockofsky sky portal", client.method_1522().method_71639(), OptionalInt.empty(), client.method_1522().method_71640(), OptionalDouble.empty())) {
                renderPass.setPipeline(pipeline);
                RenderSystem.bindDefaultUniforms(renderPass);

                // Apply the correct matrix based on portal type
                boolean isGlitch = skyType == SkyBlockEntity.SkyType.GlitchOverworld || skyType == SkyBlockEntity.SkyType.GlitchDay || skyType == SkyBlockEntity.SkyType.GlitchNight;
                renderPass.setUniform("DynamicTransforms", isGlitch ? glitchDynamicTransforms : dynamicTransforms);

                // GlitchOverworld samples the glitch cube, and each day or night type shares its
                // cube with its glitch twin. Overworld falls to the default cube; Void never gets
                // here.
                BOSSkyCubeTarget cube = switch (skyType) {
                    case GlitchOverworld -> glitchSkyCube;
                    case GlitchDay, Day -> daySkyCube;
                    case GlitchNight, Night -> nightSkyCube;
                    default -> skyCube;
                };
                // The binding order +X, -X, +Y, -Y, +Z, -Z follows the FACE_ indices 0 to 5.
                renderPass.bindTexture("Sampler0", cube.getFaceColorView(BOSSkyCubeTarget.FACE_POS_X), sampler);
                renderPass.bindTexture("Sampler1", cube.getFaceColorView(BOSSkyCubeTarget.FACE_NEG_X), sampler);
                renderPass.bindTexture("Sampler2", cube.getFaceColorView(BOSSkyCubeTarget.FACE_POS_Y), sampler);
                renderPass.bindTexture("Sampler3", cube.getFaceColorView(BOSSkyCubeTarget.FACE_NEG_Y), sampler);
                renderPass.bindTexture("Sampler4", cube.getFaceColorView(BOSSkyCubeTarget.FACE_POS_Z), sampler);
                renderPass.bindTexture("Sampler5", cube.getFaceColorView(BOSSkyCubeTarget.FACE_NEG_Z), sampler);

                renderPass.setVertexBuffer(0, vertices);
                renderPass.setIndexBuffer(indices, indexType);
                // The index count comes from the finished buffer's draw parameters (comp_751),
                // with one instance.
                renderPass.drawIndexed(0, 0, drawParameters.comp_751(), 1);
            }
            // Release the built buffer, then rotate the ring buffer for the next frame.
            builtBuffer.close();
            vertexBuffers.get(skyType).method_71121();
        }
        // Clearing ends this frame's batch, so the next extract creates fresh builders over the
        // same allocators.
        builders.clear();
    }

    /**
     * The vertex buffer needed is vertex count times vertex size; for example, 24 vertices of 16
     * bytes need 384. The buffer only grows, because a smaller frame reuses the larger one, and a
     * replaced buffer is closed before the new one is stored.
     */
    private static GpuBuffer upload(SkyBlockEntity.SkyType skyType, class_9801.class_4574 drawParameters, VertexFormat format, class_9801 builtBuffer) {
        int vertexBufferSize = drawParameters.comp_750() * format.getVertexSize();
        class_11285 vertexBuffer = vertexBuffers.get(skyType);
        if (vertexBuffer == null || vertexBuffer.method_71312() < vertexBufferSize) {
            if (vertexBuffer != null) {
                vertexBuffer.close();
            }

            vertexBuffer = new class_11285(() -> "blockofsky sky portal vertices " + skyType, GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_MAP_WRITE, vertexBufferSize);
            vertexBuffers.put(skyType, vertexBuffer);
        }

        CommandEncoder commandEncoder = RenderSystem.getDevice().createCommandEncoder();
        // Only the first remaining() bytes of the current buffer are mapped, write-only, which
        // matches exactly what memCopy writes.
        try (GpuBuffer.MappedView mappedView = commandEncoder.mapBuffer(vertexBuffer.method_71119().slice(0, builtBuffer.method_60818().remaining()), false, true)) {
            MemoryUtil.memCopy(builtBuffer.method_60818(), mappedView.data());
        }

        return vertexBuffer.method_71119();
    }

    /**
     * Frees the allocators and vertex buffers and drops the builders over them; the next frame
     * recreates them on demand.
     */
    public static void close() {
        for (class_9799 allocator : ALLOCATORS.values()) {
            allocator.close();
        }
        ALLOCATORS.clear();
        builders.clear();
        for (class_11285 buffer : vertexBuffers.values()) {
            buffer.close();
        }
        vertexBuffers.clear();
    }
}
