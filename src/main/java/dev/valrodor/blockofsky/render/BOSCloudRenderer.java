/*
 * Reads the cloud texture once into a row-major grid of opaque flags, then builds cloud geometry
 * on every render call. Each call gathers the cells inside a circle of RADIUS cells around the
 * camera, shifts them by a time-based drift along X, and writes quads with camera-relative
 * positions into one shared allocator. It then copies the result into a GPU vertex buffer kept
 * between calls and draws it through BOSSkyRenderer.draw. Fancy clouds get a top face and the
 * sides that border empty cells, while any other setting gets only the bottom face. close frees
 * both the buffer and the allocator, so no render call may follow it.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11285;
import net.minecraft.class_243;
import net.minecraft.class_276;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_4063;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

/**
 * Draws the clouds around the camera into a sky cube face: a 12 by 12 block cell for each opaque
 * pixel of the cloud texture, tiled and drifting west (toward -X) with time.
 */
@Environment(EnvType.CLIENT)
public class BOSCloudRenderer {
    /**
     * If this resource is missing or unreadable, the constructor logs a warning and keeps the
     * one-cell empty grid, so no cloud is ever drawn.
     */
    private static final class_2960 CLOUD_TEXTURE = class_2960.method_60655("minecraft", "textures/environment/clouds.png");
    /**
     * Side of one cloud cell in blocks; one texture pixel becomes one cell.
     */
    private static final float CELL = 12.0F;
    /**
     * Thickness in blocks of fancy clouds, used for the top face and the side faces.
     */
    private static final float HEIGHT = 4.0F;
    /**
     * Radius of the drawn circle in cells: 32 × 12 = 384 blocks.
     */
    private static final int RADIUS = 32;

    /**
     * A single false cell with width and height 1 makes isCloud index 0 for every coordinate, so
     * rendering still works and finds no clouds.
     */
    private boolean[] cells = new boolean[1];
    private int width = 1;
    private int height = 1;
    /**
     * Shared by the builder that each render call creates, and released only in close.
     */
    private final class_9799 allocator = new class_9799(1 << 20);
    /**
     * Null until the first draw; it is replaced only when a mesh needs more bytes than it holds.
     */
    private class_11285 vertexBuffer;

    /**
     * Every failure is caught, from a missing resource (orElseThrow) to an unreadable image, and
     * the fields then keep their one-cell defaults.
     */
    public BOSCloudRenderer(class_3300 resourceManager) {
        try (InputStream in = resourceManager.method_14486(CLOUD_TEXTURE).orElseThrow().method_14482()) {
            BufferedImage image = ImageIO.read(in);
            width = image.getWidth();
            height = image.getHeight();
            // Row-major, index = z * width + x, the same layout that isCloud reads.
            cells = new boolean[width * height];
            for (int i = 0; i < cells.length; i++) {
                // The unsigned shift keeps only the alpha byte, so any pixel that is not fully
                // transparent counts as cloud; 0x80FFFFFF gives 0x80, which is a cloud.
                cells[i] = image.getRGB(i % width, i / width) >>> 24 != 0;
            }
        } catch (Exception e) {
            LogUtils.getLogger().warn("BlockOfSky: no clouds, cannot read {}", CLOUD_TEXTURE, e);
        }
    }

    public void render(class_276 target, int cloudColor, class_4063 cloudStatus, float cloudY, class_243 cameraPos,
            long gameTime, float partialTick) {
        // Only this one status counts as fancy; every other value takes the flat pipeline and the
        // bottom-only geometry.
        boolean fancy = cloudStatus == class_4063.field_18164;
        RenderPipeline pipeline = fancy ? BOSSkyPipeline.CLOUDS : BOSSkyPipeline.FLAT_CLOUDS;
        // 0.03 blocks a tick, wrapped after one texture width, where the pattern repeats.
        double drift = (gameTime % (width * 400L) + partialTick) * 0.03;
        // Adding drift means that as time passes, higher cell indices sit under the camera, so the
        // clouds move toward -X; camera x 30 with drift 6 gives floor(36 / 12) = cell 3.
        int cameraX = (int) Math.floor((cameraPos.field_1352 + drift) / CELL);
        int cameraZ = (int) Math.floor(cameraPos.field_1350 / CELL);
        // Height of the cloud bottom relative to the camera, shared by every cell in this call.
        float y = (float) (cloudY - cameraPos.field_1351);

        // A new builder for each call, drawing on the shared allocator.
        class_287 builder = new class_287(allocator, pipeline.getVertexFormatMode(), pipeline.getVertexFormat());
        for (int cellX = cameraX - RADIUS; cellX <= cameraX + RADIUS; cellX++) {
            for (int cellZ = cameraZ - RADIUS; cellZ <= cameraZ + RADIUS; cellZ++) {
                int dx = cellX - cameraX, dz = cellZ - cameraZ;
                // Skips cells outside the circle and cells the texture leaves empty; dx = 3, dz =
                // 4 gives 25, well inside 32² = 1024.
                if (dx * dx + dz * dz > RADIUS * RADIUS || !isCloud(cellX, cellZ)) continue;
                // Camera-relative corner of the cell.
                float x = (float) (cellX * CELL - drift - cameraPos.field_1352);
                float z = (float) (cellZ * CELL - cameraPos.field_1350);
                // The bottom face runs along +X, then +Z.
                face(builder, cloudColor, x, y, z, CELL, 0, 0, 0, 0, CELL);
                if (!fancy) continue;
                // The top face swaps the two edge vectors, which reverses the winding so it faces
                // up rather than down.
                face(builder, cloudColor, x, y + HEIGHT, z, 0, 0, CELL, CELL, 0, 0);
                // Sides only where the neighbouring cell has no cloud.
                if (!isCloud(cellX - 1, cellZ)) face(builder, cloudColor, x, y, z, 0, 0, CELL, 0, HEIGHT, 0);
                if (!isCloud(cellX + 1, cellZ)) face(builder, cloudColor, x + CELL, y, z, 0, HEIGHT, 0, 0, 0, CELL);
                if (!isCloud(cellX, cellZ - 1)) face(builder, cloudColor, x, y, z, 0, HEIGHT, 0, CELL, 0, 0);
                if (!isCloud(cellX, cellZ + 1)) face(builder, cloudColor, x, y, z + CELL, CELL, 0, 0, 0, HEIGHT, 0);
            }
        }
        // A null build result is skipped, and nothing is drawn for that call.
        try (class_9801 built = builder.method_60794()) {
            if (built != null) draw(target, pipeline, built);
        }
    }

    public void endFrame() {
        if (vertexBuffer != null) vertexBuffer.method_71121();
    }

    public void close() {
        if (vertexBuffer != null) vertexBuffer.close();
        allocator.close();
    }

    /**
     * floorMod wraps negative cells into the texture, so the pattern tiles; with a 256-wide
     * texture, cellX -1 reads column 255.
     */
    private boolean isCloud(int cellX, int cellZ) {
        return cells[Math.floorMod(cellZ, height) * width + Math.floorMod(cellX, width)];
    }

    // A quad from corner (x, y, z) along the edges (ax, ay, az) and (bx, by, bz), facing outwards.
    private static void face(class_287 builder, int color, float x, float y, float z,
            float ax, float ay, float az, float bx, float by, float bz) {
        // Vertices go corner, corner+a, corner+a+b, corner+b; the order of a and b decides which
        // way the quad faces.
        builder.method_22912(x, y, z).method_39415(color);
        builder.method_22912(x + ax, y + ay, z + az).method_39415(color);
        builder.method_22912(x + ax + bx, y + ay + by, z + az + bz).method_39415(color);
        builder.method_22912(x + bx, y + by, z + bz).method_39415(color);
    }

    private void draw(class_276 target, RenderPipeline pipeline, class_9801 built) {
        // Byte size of the built vertex data, which decides whether the kept GPU buffer can be
        // reused.
        int size = built.method_60818().remaining();
        // The buffer only ever grows: a smaller mesh reuses the existing buffer, and a larger one
        // closes it and allocates exactly the size needed.
        if (vertexBuffer == null || vertexBuffer.method_71312() < size) {
            if (vertexBuffer != null) vertexBuffer.close();
            vertexBuffer = new class_11285(() -> "BlockOfSky cloud vertices", GpuBuffer.USAGE_VERTEX | GpuBuffer.USAGE_MAP_WRITE, size);
        }
        GpuBuffer vertices = vertexBuffer.method_71119();
        // Maps only the first size bytes and closes the view before the draw, so the copied
        // vertices are in place when the pass reads them.
        try (GpuBuffer.MappedView view = RenderSystem.getDevice().createCommandEncoder().mapBuffer(vertices.slice(0, size), false, true)) {
            MemoryUtil.memCopy(built.method_60818(), view.data());
        }
        // White colour and no texture, so vertex colours alone tint the clouds; the vertex count
        // is the one the built mesh reports.
        BOSSkyRenderer.draw(target, pipeline, RenderSystem.getModelViewMatrix(), new Vector4f(1), vertices, 0,
                built.method_60822().comp_750(), null, null);
    }
}
