/*
 * A block-entity renderer that works in two steps over a reused render state. The extract step
 * resets the state, then records the faces the block entity asks for, but only for an active
 * Void-type block while no shader pack is on. The submit step queues a single draw on a custom
 * layer that writes the corner positions of every recorded face. That layer binds the end sky
 * texture as Sampler0 and the end portal texture as Sampler1.
 */
package dev.valrodor.blockofsky.render;

import dev.valrodor.blockofsky.SkyBlock;
import dev.valrodor.blockofsky.SkyBlockEntity;

import java.util.EnumSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_12247;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_827;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

/**
 * Draws the faces of an active void block with the end gateway pipeline, while no shader pack is
 * on. Every other sky type is drawn by BOSPortalRenderer, so this renderer submits nothing for them.
 */
@Environment(EnvType.CLIENT)
public class BOSVoidPortalRenderer implements class_827<SkyBlockEntity, BOSVoidPortalRenderer.VoidRenderState> {
    /**
     * Built once when the class loads and shared by every block this renderer draws.
     */
    private static final class_1921 VOID_LAYER = class_1921.method_75940("blockofsky_void", class_12247.method_75927(class_10799.field_56829)
            .method_75934("Sampler0", class_2960.method_60655("minecraft", "textures/environment/end_sky.png"))
            .method_75934("Sampler1", class_2960.method_60655("minecraft", "textures/entity/end_portal.png"))
            .method_75938());

    @Override
    public VoidRenderState method_74335() {
        // Starts with an empty face set; the extract step fills it.
        return new VoidRenderState();
    }

    @Override
    public void method_74331(SkyBlockEntity blockEntity, VoidRenderState state, float tickProgress, class_243 cameraPos, class_11683.@Nullable class_11792 crumblingOverlay) {
        // The base extraction runs first, and the face set is then rebuilt from scratch.
        class_827.super.method_74331(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
        // Cleared before the early return, so a state reused after drawing an active void block
        // does not keep that block's faces.
        state.faces.clear();
        if (blockEntity.getSkyType() != SkyBlockEntity.SkyType.Void || !blockEntity.method_11010().method_11654(SkyBlock.ACTIVE)
                || BOSShaderCompat.isShaderPackActive()) {
            return;
        }
        for (class_2350 direction : class_2350.values()) {
            // The block entity decides which faces to show.
            if (blockEntity.shouldRenderFace(direction)) {
                state.faces.add(direction);
            }
        }
    }

    @Override
    public void method_3569(VoidRenderState state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
        // An empty set means nothing is queued at all for this block.
        if (state.faces.isEmpty()) {
            return;
        }
        queue.method_73483(matrices, VOID_LAYER, (entry, consumer) -> {
            Matrix4f pose = entry.method_23761();
            for (class_2350 direction : state.faces) {
                // Each face adds its corner count to the vertex total; the tests expect 24
                // vertices for one lone block and 40 for two side by side with the shared faces
                // hidden.
                for (float[] corner : BOSPortalRenderer.getFaceCorners(direction)) {
                    consumer.method_22918(pose, corner[0], corner[1], corner[2]);
                }
            }
        });
    }

    @Environment(EnvType.CLIENT)
    public static class VoidRenderState extends class_11954 {
        /**
         * EnumSet keeps the faces in the direction enum's order.
         */
        final Set<class_2350> faces = EnumSet.noneOf(class_2350.class);
    }
}
