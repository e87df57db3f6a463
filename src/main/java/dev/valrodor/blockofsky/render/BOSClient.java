/*
 * Renders offscreen six-face sky cubes for sky blocks and exposes them to the rest of the mod.
 * init hooks onAfterEntities into each world frame. That handler scans the active SkyBlockEntity
 * set, lazily creates the cubes and helpers on first need, and resizes the needed cubes from the
 * player's value. It then draws each needed cube face by face: sky disc, sun, moon and stars,
 * sunrise, optional dark disc and clouds, before handing off to BOSPortalRenderer. Day and night
 * cubes use a sky state probed while the level's day time is briefly overwritten, and close
 * releases whatever was created.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import dev.valrodor.blockofsky.SkyBlockEntity;
import dev.valrodor.blockofsky.mixin.client.LevelRendererAccessor;

import java.nio.ByteBuffer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_10366;
import net.minecraft.class_1044;
import net.minecraft.class_11286;
import net.minecraft.class_12076;
import net.minecraft.class_12202;
import net.minecraft.class_12206;
import net.minecraft.class_276;
import net.minecraft.class_2874;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4063;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_761;
import net.minecraft.class_9848;
import net.minecraft.class_9975;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.slf4j.Logger;

@Environment(EnvType.CLIENT)
public class BOSClient {
    private static final Logger LOGGER = LogUtils.getLogger();
    
    // real sky texture custom id in blockofsky namespace
    private static final class_2960 SKY_TEXTURE_ID = class_2960.method_60655(
            "blockofsky", "dynamic/fake_sky");

    /**
     * Default face size: used when there is no player, as the numerator of the scaling in
     * computeTargetCubeFaceSize, and for each cube's initial allocation.
     */
    private static final int CUBE_FACE_SIZE = 2048; 
    // cube for the glitch overworld sky
    private static final int GLITCH_CUBE_FACE_SIZE = 2048;
    // cube for day with fixed time
    private static final int DAY_CUBE_FACE_SIZE = 2048;
    // cube for night with fixed time
    private static final int NIGHT_CUBE_FACE_SIZE = 2048;

    private static final float CUBE_FACE_FOV_DEGREES = 90.0f;

    /**
     * Day times written into the level data while probing the fixed day and night skies; the real
     * time is written back afterwards.
     */
    private static final long DAY_TICKS = 6000L;
    private static final long NIGHT_TICKS = 18000L;

    // sky cubes
    private static BOSSkyCubeTarget skyCube;
    /**
     * The glitch cube is drawn with the live sky state, like skyCube, while GlitchDay and
     * GlitchNight blocks reuse daySkyCube and nightSkyCube.
     */
    private static BOSSkyCubeTarget glitchSkyCube;
    private static BOSSkyCubeTarget daySkyCube;
    private static BOSSkyCubeTarget nightSkyCube;

    // sky renderer of sky discs and sun and stars
    private static BOSSkyRenderer skyRenderer;
    // cloud renderer
    private static BOSCloudRenderer cloudRenderer;

    // buffer for projection matrix update when we gonna render on the cube
    private static class_11286 projectionBuffer;
    
    /**
     * Registered under SKY_TEXTURE_ID; it points at skyCube's +Z face and is re-pointed on every
     * frame the overworld cube is resized.
     */
    private static BOSTargetTexture targetTexture;
    
    /**
     * Uniform slice holding a zero color and six Float.MAX_VALUE floats; it is created in
     * ensureInitialized and released in close.
     */
    private static GpuBufferSlice emptyFogBuffer;

    // tinted fog
    private static GpuBuffer tintedFogGpuBuffer;
    /**
     * Mapped-write uniform rewritten per face by updateTintedFogBuffer and installed as shader fog
     * while the sky layers are drawn.
     */
    private static GpuBufferSlice tintedFogBuffer;
    
    /**
     * Bounds and granularity for the per-frame face size: sizes are rounded to multiples of 512
     * and kept within 2048–4096.
     */
    private static final int MIN_CUBE_FACE_SIZE = 2048;
    private static final int MAX_CUBE_FACE_SIZE = 4096;
    private static final int CUBE_FACE_SIZE_STEP = 512;

    public static class_2960 getSkyTextureId() {
        return SKY_TEXTURE_ID;
    }
    
    /**
     * Returns null until ensureInitialized has run on a frame that needed a cube; the same holds
     * for the other three getters.
     */
    public static BOSSkyCubeTarget getSkyCubeTarget() {
        return skyCube;
    }

    public static BOSSkyCubeTarget getGlitchSkyCubeTarget() {
        return glitchSkyCube;
    }

    public static BOSSkyCubeTarget getDaySkyCubeTarget() {
        return daySkyCube;
    }

    public static BOSSkyCubeTarget getNightSkyCubeTarget() {
        return nightSkyCube;
    }

    /**
     * Only registers the per-frame handler to run after entities are drawn; no GPU resources are
     * created here.
     */
    public static void init() {
        WorldRenderEvents.AFTER_ENTITIES.register(BOSClient::onAfterEntities);
    }

    // created lazily the first time a sky block needs rendering
    private static void ensureInitialized() {
        // skyCube serves as the flag for the whole set, since every field below is assigned in the
        // same pass.
        if (skyCube != null) return;

        final class_310 mc = class_310.method_1551();

        skyCube = new BOSSkyCubeTarget("BlockOfSky fake sky cube", CUBE_FACE_SIZE);
        glitchSkyCube = new BOSSkyCubeTarget("BlockOfSky glitch fake sky cube", GLITCH_CUBE_FACE_SIZE);
        daySkyCube = new BOSSkyCubeTarget("BlockOfSky day fake sky cube", DAY_CUBE_FACE_SIZE);
        nightSkyCube = new BOSSkyCubeTarget("BlockOfSky night fake sky cube", NIGHT_CUBE_FACE_SIZE);

        skyRenderer = new BOSSkyRenderer(mc.method_1531(), mc.method_72703());
        cloudRenderer = new BOSCloudRenderer(mc.method_1478());

        projectionBuffer = new class_11286("blockofsky_fake_sky_cube");

        // the sky cube's +Z face, registered as a texture
        targetTexture = new BOSTargetTexture(skyCube.getFace(BOSSkyCubeTarget.FACE_POS_Z));
        // Once registered, anything sampling SKY_TEXTURE_ID reads the cube's +Z face directly.
        mc.method_1531().method_4616(SKY_TEXTURE_ID, targetTexture);

        // empty fog
        ByteBuffer fogData = ByteBuffer.allocateDirect(class_758.field_60096);
        // Std140 layout filling class_758.field_60096 bytes: one vec4 color followed by six
        // floats, all Float.MAX_VALUE here.
        Std140Builder.intoBuffer(fogData)
                .putVec4(new Vector4f(0f, 0f, 0f, 0f))
                .putFloat(Float.MAX_VALUE).putFloat(Float.MAX_VALUE)
                .putFloat(Float.MAX_VALUE).putFloat(Float.MAX_VALUE)
                .putFloat(Float.MAX_VALUE).putFloat(Float.MAX_VALUE);
        // The flip resets position to 0 and limit to the written length, so createBuffer uploads
        // exactly the data put above.
        fogData.flip();
        emptyFogBuffer = RenderSystem.getDevice()
                .createBuffer(() -> "BlockOfSky empty fog",
                        GpuBuffer.USAGE_UNIFORM,
                        fogData)
                .slice(0L, class_758.field_60096);

        // tinted fog
        tintedFogGpuBuffer = RenderSystem.getDevice()
                .createBuffer(() -> "BlockOfSky tinted fog",
                        GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_MAP_WRITE,
                        class_758.field_60096);
        // The slice spans the whole buffer, so writes through a mapped view land in the slice that
        // is later set as shader fog.
        tintedFogBuffer = tintedFogGpuBuffer.slice(0L, class_758.field_60096);
    }

    /**
     * Maps the buffer for writing only (read false, write true) and overwrites it with the same
     * layout as the empty fog, putting the sky color and the camera's fog start and end first. The
     * try-with-resources unmaps the buffer before it is bound. Must run after ensureInitialized
     * has created tintedFogGpuBuffer.
     */
    private static void updateTintedFogBuffer(int skyColor, float fogStart, float fogEnd) {
        try (GpuBuffer.MappedView view = RenderSystem.getDevice()
                .createCommandEncoder()
                .mapBuffer(tintedFogGpuBuffer, false, true)) {
            Std140Builder.intoBuffer(view.data())
                    .putVec4(class_9848.method_76335(skyColor))
                    .putFloat(fogStart)
                    .putFloat(fogEnd)
                    .putFloat(Float.MAX_VALUE)
                    .putFloat(Float.MAX_VALUE)
                    .putFloat(Float.MAX_VALUE)
                    .putFloat(Float.MAX_VALUE);
        }
    }
    
    /**
     * Smaller player values give larger faces: the value is clamped to 0.1–1.0 and divides 2048,
     * and the result is clamped and rounded to a 512 step. For 0.7, 2048/0.7 rounds to 2926, and
     * 2926/512 ≈ 5.71 rounds to 6, giving 3072. A value of 1.0 stays at 2048, and for 0.4 the 5120
     * clamps to 4096.
     */
    private static int computeTargetCubeFaceSize(class_310 mc) {
        // Without a player there is nothing to scale by, so the default size is used.
        if (mc.field_1724 == null) {
            return CUBE_FACE_SIZE;
        }

        float fovModifier = mc.field_1724.method_3118(
                mc.field_1690.method_31044().method_31034(),
                1.0f
        );

        // The lower clamp keeps the division finite; the upper clamp means the result never falls
        // below 2048.
        fovModifier = class_3532.method_15363(fovModifier, 0.1f, 1.0f);

        int targetSize = Math.round(CUBE_FACE_SIZE / fovModifier);

        targetSize = class_3532.method_15340(targetSize, MIN_CUBE_FACE_SIZE, MAX_CUBE_FACE_SIZE);

        // Rounding to the nearest step can overshoot the bounds in principle, so the value is
        // clamped once more.
        int steppedSize = Math.round(targetSize / (float) CUBE_FACE_SIZE_STEP) * CUBE_FACE_SIZE_STEP;

        return class_3532.method_15340(steppedSize, MIN_CUBE_FACE_SIZE, MAX_CUBE_FACE_SIZE);
    }

    /**
     * Runs every world frame and exits before any GPU work when there is no level, the window has
     * a zero dimension, or no active sky block needs a cube.
     */
    private static void onAfterEntities(final WorldRenderContext context) {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        if (level == null) return;
        
        final int width = mc.method_22683().method_4489();
        final int height = mc.method_22683().method_4506();
        if (width <= 0 || height <= 0) return;

        // Stale entries are purged before the active set is read, so the scan below only sees what
        // purgeStale keeps.
        SkyBlockEntity.purgeStale(level);
        if (SkyBlockEntity.getClientActive().isEmpty()) return;

        boolean needSkyCube = false;
        boolean needGlitchCube = false;
        boolean needDayCube = false;
        boolean needNightCube = false;
        for (SkyBlockEntity blockEntity : SkyBlockEntity.getClientActive()) {
            // Entities failing either of these two checks count toward no cube.
            if (!blockEntity.method_11002() || blockEntity.method_11015()) continue;

            switch (blockEntity.getSkyType()) {
                case Overworld -> needSkyCube = true;
                case GlitchOverworld -> needGlitchCube = true;
                case Day -> needDayCube = true;
                case Night -> needNightCube = true;
                // The glitch variants of the fixed-time skies share the plain day and night cubes.
                case GlitchDay -> needDayCube = true;
                case GlitchNight -> needNightCube = true;
                default -> {
                }
            }
        }

        if (!needSkyCube && !needGlitchCube && !needDayCube && !needNightCube) {
            return;
        }

        // Render targets and buffers are allocated only now, when some cube is actually needed.
        ensureInitialized();

        int targetCubeFaceSize = computeTargetCubeFaceSize(mc);

        if (needSkyCube) {
            skyCube.resize(targetCubeFaceSize);
            // The +Z face is read again after resizing, so the registered texture follows whatever
            // the resize left in place.
            targetTexture.updateFrom(skyCube.getFace(BOSSkyCubeTarget.FACE_POS_Z));
        }
        if (needGlitchCube) {
            glitchSkyCube.resize(targetCubeFaceSize);
        }
        if (needDayCube) {
            daySkyCube.resize(targetCubeFaceSize);
        }
        if (needNightCube) {
            nightSkyCube.resize(targetCubeFaceSize);
        }

        final float partialTick = mc.method_61966().method_60637(true);
        final class_757 gameRenderer = context.gameRenderer();

        final class_761 levelRenderer = context.worldRenderer();
        final class_9975 vanillaSkyRenderer = ((LevelRendererAccessor) levelRenderer).blockofsky$getSkyRenderer();

        // Without the vanilla sky renderer no sky state can be extracted, so this frame draws
        // neither cubes nor portals.
        if (vanillaSkyRenderer == null) return;

        // Vanilla sky state object
        final class_12076 fogData = new class_12076();
        // Fills fogData with the live sky state used by the overworld and glitch cubes.
        vanillaSkyRenderer.method_74926(level, partialTick, gameRenderer.method_19418(), fogData);

        // When the state's field_64464 equals field_64385, the frame ends here and portal
        // rendering is skipped as well.
        if (fogData.field_64464 == class_2874.class_12326.field_64385) {
            return;
        }

        // cloud color from the camera's environment attributes
        final int cloudColor = gameRenderer.method_19418().method_75756()
                .method_75689(class_12206.field_64126, partialTick);
        final class_4063 cloudStatus = mc.field_1690.method_1632();
        // Clouds are drawn only when the cloud option isn't field_18162 and method_61320 of the
        // color is positive. The day and night cubes redo this check with their own probed color.
        final boolean shouldRenderClouds = cloudStatus != class_4063.field_18162 && class_9848.method_61320(cloudColor) > 0;

        // The cloud height is chosen by comp_643 of the dimension type: 8 when it is true,
        // otherwise 192.
        float cloudY = level.method_8597().comp_643() ? 8.0F : 192.0F;

        boolean shouldRenderDayClouds = false;
        boolean shouldRenderNightClouds = false;

        if (needSkyCube) {
            renderSkyCube(skyCube, gameRenderer, level, fogData, cloudStatus, shouldRenderClouds,
                    cloudColor, cloudY, partialTick, true);
        }

        // The glitch cube reuses the live state and the live cloud decision unchanged.
        if (needGlitchCube) {
            renderSkyCube(glitchSkyCube, gameRenderer, level, fogData, cloudStatus, shouldRenderClouds,
                    cloudColor, cloudY, partialTick, true);
        }

        if (needDayCube) {
            // Each fixed-time probe briefly rewrites the level's day time and restores it before
            // returning, so the probes never overlap each other.
            FixedTimeSkyResult daySkyResult = computeFixedTimeSkyState(level, gameRenderer, partialTick, DAY_TICKS);
            shouldRenderDayClouds = cloudStatus != class_4063.field_18162 && class_9848.method_61320(daySkyResult.cloudColor) > 0;
            renderSkyCube(daySkyCube, gameRenderer, level, daySkyResult.skyState, cloudStatus, shouldRenderDayClouds,
                    daySkyResult.cloudColor, cloudY, partialTick, true);
        }

        if (needNightCube) {
            FixedTimeSkyResult nightSkyResult = computeFixedTimeSkyState(level, gameRenderer, partialTick, NIGHT_TICKS);
            shouldRenderNightClouds = cloudStatus != class_4063.field_18162 && class_9848.method_61320(nightSkyResult.cloudColor) > 0;
            renderSkyCube(nightSkyCube, gameRenderer, level, nightSkyResult.skyState, cloudStatus, shouldRenderNightClouds,
                    nightSkyResult.cloudColor, cloudY, partialTick, true);
        }

        // endFrame runs once, after every cube has submitted its clouds, whenever any of the three
        // cloud flags is set.
        if (shouldRenderClouds || shouldRenderDayClouds || shouldRenderNightClouds) {
            cloudRenderer.endFrame();
        }

        // Portal Rendering
        BOSPortalRenderer.renderAndDraw(context);
    }

    /**
     * Pairs a probed sky state with the cloud color read from the same probe.
     */
    @Environment(EnvType.CLIENT)
    private static final class FixedTimeSkyResult {
        final class_12076 skyState;
        final int cloudColor;

        FixedTimeSkyResult(class_12076 skyState, int cloudColor) {
            this.skyState = skyState;
            this.cloudColor = cloudColor;
        }
    }

    /**
     * Builds a sky state for a fixed day time. It overwrites the level data's day time, calls
     * method_76405 on method_75728, and probes attributes at the camera position into a new
     * class_12076. It then writes back the original time and calls method_76405 again, so later
     * rendering sees the real time.
     */
    private static FixedTimeSkyResult computeFixedTimeSkyState(
            class_638 level,
            class_757 gameRenderer,
            float partialTick,
            long fixedDayTime
    ) {
        class_638.class_5271 levelData = level.method_28104();
        long originalDayTime = levelData.method_217();

        levelData.method_165(fixedDayTime);
        level.method_75728().method_76405();

        class_12202 fixedProbe = new class_12202();
        fixedProbe.method_75690(level, gameRenderer.method_19418().method_71156());

        class_12076 fixedState = new class_12076();
        // The type comes from the dimension; on field_64385 the other fields keep their defaults
        // and the cloud color stays 0.
        fixedState.field_64464 = level.method_8597().comp_5220();

        int fixedCloudColor = 0;

        if (fixedState.field_64464 != class_2874.class_12326.field_64385) {
            // Angle attributes are converted from degrees to radians by multiplying by π/180.
            fixedState.field_63091 = fixedProbe.method_75689(class_12206.field_64340, partialTick) * 0.017453292f;
            fixedState.field_64465 = fixedProbe.method_75689(class_12206.field_64341, partialTick) * 0.017453292f;
            fixedState.field_64466 = fixedProbe.method_75689(class_12206.field_64342, partialTick) * 0.017453292f;
            // Stored as one minus method_8430 at this partial tick.
            fixedState.field_63093 = 1.0F - level.method_8430(partialTick);
            fixedState.field_63094 = fixedProbe.method_75689(class_12206.field_64344, partialTick);
            fixedState.field_63095 = fixedProbe.method_75689(class_12206.field_64339, partialTick);
            fixedState.field_63096 = fixedProbe.method_75689(class_12206.field_64343, partialTick);
            fixedState.field_63097 = fixedProbe.method_75689(class_12206.field_63746, partialTick);
            // The dark disc is never drawn for fixed-time skies.
            fixedState.field_63090 = false;

            fixedCloudColor = fixedProbe.method_75689(class_12206.field_64126, partialTick);
        }

        // The restore must follow all probing; moving it earlier would make the attributes read
        // the real time instead of the fixed one.
        levelData.method_165(originalDayTime);
        level.method_75728().method_76405();

        return new FixedTimeSkyResult(fixedState, fixedCloudColor);
    }
    
    /**
     * With a shader pack active, each face is only cleared to the sky color field_63097 with depth
     * 1.0, and nothing else is drawn. Otherwise a square 90° projection replaces the current one
     * for all six faces, so together the faces cover every direction. The backed-up matrix is
     * restored afterward.
     */
    private static void renderSkyCube(
            BOSSkyCubeTarget cube,
            class_757 gameRenderer,
            class_638 level,
            class_12076 skyState,
            class_4063 cloudStatus,
            boolean shouldRenderClouds,
            int cloudColor,
            float cloudY,
            float partialTick,
            boolean suppressFog
    ) {
        if (BOSShaderCompat.isShaderPackActive()) {
            for (int face = 0; face < 6; face++) {
                class_276 target = cube.getFace(face);

                RenderSystem.getDevice()
                        .createCommandEncoder()
                        .clearColorAndDepthTextures(
                                target.method_30277(),
                                skyState.field_63097,
                                target.method_30278(),
                                1.0D
                        );
            }

            return;
        }

        // A field of view of π/2 radians with aspect 1 matches a square cube face; the far plane
        // follows the game renderer's method_32796.
        Matrix4f faceProjectionMatrix = new Matrix4f()
                .perspective(
                        (float) Math.PI * 0.5f,
                        1.0f,
                        0.05f,
                        gameRenderer.method_32796()
                );

        RenderSystem.backupProjectionMatrix();
        RenderSystem.setProjectionMatrix(
                projectionBuffer.method_71123(faceProjectionMatrix),
                class_10366.field_54953
        );

        for (int face = 0; face < 6; face++) {
            renderSkyCubeFace(
                    cube,
                    face,
                    skyState,
                    cloudStatus,
                    shouldRenderClouds,
                    cloudColor,
                    cloudY,
                    gameRenderer,
                    level,
                    partialTick,
                    suppressFog
            );
        }

        RenderSystem.restoreProjectionMatrix();
    }

    /**
     * For each face, the model-view stack is set to the face's rotation and the target is cleared
     * to the sky color. The tinted fog is swapped in, then the sky disc, sun, moon and stars,
     * sunrise and optional dark disc are drawn. The previous fog is put back, clouds are drawn,
     * and the stack is popped.
     */
    private static void renderSkyCubeFace(
            BOSSkyCubeTarget cube,
            int face,
            class_12076 skyState,
            class_4063 cloudStatus,
            boolean shouldRenderClouds,
            int cloudColor,
            float cloudY,
            class_757 gameRenderer,
            class_638 level,
            float partialTick,
            boolean suppressFog
    ) {
        class_276 target = cube.getFace(face);

        RenderSystem.getModelViewStack().pushMatrix();
        // The identity drops whatever the world pass left on the stack, so only the face rotation
        // orients the view.
        RenderSystem.getModelViewStack().identity();
        RenderSystem.getModelViewStack().rotate(cube.getFaceRotation(face));

        RenderSystem.getDevice()
                .createCommandEncoder()
                .clearColorAndDepthTextures(
                        target.method_30277(),
                        skyState.field_63097,
                        target.method_30278(),
                        1.0D
                );

        GpuBufferSlice originalFog = null;

        if (suppressFog) {
            // Saved before it is replaced, so it can be reinstated before the clouds are drawn.
            originalFog = RenderSystem.getShaderFog();

            float fogStart = gameRenderer.method_19418().method_75756()
                    .method_75689(class_12206.field_64120, partialTick);
            float fogEnd = gameRenderer.method_19418().method_75756()
                    .method_75689(class_12206.field_64121, partialTick);

            // Rewritten for every face, so each face uses the current camera fog distances and
            // this cube's sky color.
            updateTintedFogBuffer(skyState.field_63097, fogStart, fogEnd);
            RenderSystem.setShaderFog(tintedFogBuffer);
        }

        skyRenderer.renderSkyDisc(target, skyState.field_63097);

        // One pose stack is shared by the celestial and sunrise passes.
        class_4587 poseStack = new class_4587();
        skyRenderer.renderSunMoonAndStars(
                target,
                poseStack,
                skyState.field_63091,
                skyState.field_64465,
                skyState.field_64466,
                skyState.field_63096,
                skyState.field_63093,
                skyState.field_63094
        );

        skyRenderer.renderSunriseAndSunset(
                target,
                poseStack,
                skyState.field_63091,
                skyState.field_63095
        );

        if (skyState.field_63090) {
            skyRenderer.renderDarkDisc(target);
        }

        // Fog is restored before the clouds, so clouds use the previous fog instead of the tinted
        // one.
        if (suppressFog && originalFog != null) {
            RenderSystem.setShaderFog(originalFog);
        }

        if (shouldRenderClouds) {
            cloudRenderer.render(
                    target,
                    cloudColor,
                    cloudStatus,
                    cloudY,
                    gameRenderer.method_19418().method_71156(),
                    level.method_75260(),
                    partialTick
            );
        }

        // This pop pairs with the push above; without it the face rotation would remain on the
        // shared model-view stack.
        RenderSystem.getModelViewStack().popMatrix();
    }


    /**
     * Each release is null-checked, so this works whether or not a frame ever needed a cube.
     */
    public static void close() {
        BOSPortalRenderer.close();

        // Only the underlying buffer of the empty fog slice needs closing.
        if (emptyFogBuffer != null) emptyFogBuffer.buffer().close();
        
        if (tintedFogGpuBuffer != null) tintedFogGpuBuffer.close();
        
        if (skyRenderer != null) skyRenderer.close();
        
        if (cloudRenderer != null) cloudRenderer.close();

        if (projectionBuffer != null) projectionBuffer.close();
        
        if (skyCube != null) skyCube.close();
        
        if (glitchSkyCube != null) glitchSkyCube.close();
        
        if (daySkyCube != null) daySkyCube.close();
        
        if (nightSkyCube != null) nightSkyCube.close();
    }

    /**
     * Texture whose GPU texture and view are taken from a render target's color attachment rather
     * than loaded from a resource.
     */
    @Environment(EnvType.CLIENT)
    private static class BOSTargetTexture extends class_1044 {
        BOSTargetTexture(class_276 target) {
            this.field_56974 = target.method_30277();
            this.field_60597 = target.method_71639();
        }

        /**
         * Replaces both the texture and its view together, so the two always come from the same
         * target.
         */
        void updateFrom(class_276 target) {
            this.field_56974 = target.method_30277();
            this.field_60597 = target.method_71639();
        }
    }
}
