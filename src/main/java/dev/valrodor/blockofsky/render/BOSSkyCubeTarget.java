/*
 * Keeps six equally sized square render targets, one per cube face, together with a fixed camera
 * rotation for each, all indexed by the FACE_ constants 0 to 5. The constructor must run on the
 * render thread; it sets the rotations and then creates targets named from the label plus the face
 * index. resize and close also check the render thread. Accessors index the arrays directly, so an
 * index outside 0 to 5 throws.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_6367;

import org.joml.Quaternionf;

/**
 * Holds six face color targets, one per cube face, each rendering one direction of the sky.
 *
 * <p>The faces are regular (non-array) textures bound as individual
 * {@code Sampler0..Sampler5} uniforms rather than an actual cubemap.
 */
@Environment(EnvType.CLIENT)
public class BOSSkyCubeTarget implements AutoCloseable {

    /**
     * The faces and faceRotations arrays share these indices, and the portal renderer binds
     * samplers in this order.
     */
    public static final int FACE_POS_X = 0;
    public static final int FACE_NEG_X = 1;
    public static final int FACE_POS_Y = 2;
    public static final int FACE_NEG_Y = 3;
    public static final int FACE_POS_Z = 4;
    public static final int FACE_NEG_Z = 5;

    private final String label;
    private int size;
    private final class_6367[] faces = new class_6367[6];

    /**
     * Per-face camera rotation used when rendering that face.
     */
    private final Quaternionf[] faceRotations = new Quaternionf[6];

    public BOSSkyCubeTarget(String label, int size) {
        this.label = label;
        this.size = size;
        RenderSystem.assertOnRenderThread();
        // NEG_Z looks along the identity rotation, and the others turn away from it. POS_Z turns
        // half a turn about Y, and ±X a quarter turn about Y. ±Y turn a quarter turn about X, with
        // POS_Y taking the negative angle.
        faceRotations[FACE_NEG_Z] = new Quaternionf();
        faceRotations[FACE_POS_Z] = new Quaternionf().rotationY((float) Math.PI);
        faceRotations[FACE_POS_X] = new Quaternionf().rotationY((float) (Math.PI / 2));
        faceRotations[FACE_NEG_X] = new Quaternionf().rotationY((float) (-Math.PI / 2));
        faceRotations[FACE_POS_Y] = new Quaternionf().rotationX((float) (-Math.PI / 2));
        faceRotations[FACE_NEG_Y] = new Quaternionf().rotationX((float) (Math.PI / 2));
        for (int i = 0; i < 6; i++) {
            faces[i] = new class_6367(label + " face " + i, size, size, true);
        }
    }

    public class_6367 getFace(int face) {
        return faces[face];
    }

    public GpuTextureView getFaceColorView(int face) {
        return faces[face].method_71639();
    }

    public Quaternionf getFaceRotation(int face) {
        return faceRotations[face];
    }

    public int getSize() {
        return size;
    }

    /**
     * An unchanged size returns before the render-thread check, so such a call does nothing from
     * any thread. Otherwise every face is resized to newSize by newSize.
     */
    public void resize(int newSize) {
        if (newSize == size) {
            return;
        }
        RenderSystem.assertOnRenderThread();
        this.size = newSize;
        for (class_6367 face : faces) {
            face.method_1234(newSize, newSize);
        }
    }

    @Override
    public void close() {
        RenderSystem.assertOnRenderThread();
        for (class_6367 face : faces) {
            face.method_1238();
        }
    }
}
