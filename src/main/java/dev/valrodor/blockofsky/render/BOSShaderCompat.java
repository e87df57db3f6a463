package dev.valrodor.blockofsky.render;

import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;

/**
 * Shader-pack compatibility shim: detects Iris (through its own public API, via reflection so a
 * missing Iris never fails class loading of this file on its own) so rendering paths can opt out
 * while a shader pack is in use.
 */
@Environment(EnvType.CLIENT)
public final class BOSShaderCompat {
    private static final Logger LOGGER = LogUtils.getLogger();

    private static boolean checked = false;
    private static Object irisApiInstance = null;
    private static Method isShaderPackInUseMethod = null;

    private BOSShaderCompat() {
        // static-only
    }

    private static void ensureChecked() {
        if (checked) {
            return;
        }
        // Set before the lookup, so a failed lookup is never retried and the result holds for the
        // life of the class.
        checked = true;
        try {
            Class<?> irisApiClass = Class.forName("net.irisshaders.iris.api.v0.IrisApi");
            Method getInstance = irisApiClass.getMethod("getInstance");
            irisApiInstance = getInstance.invoke(null);
            isShaderPackInUseMethod = irisApiClass.getMethod("isShaderPackInUse");
        } catch (ReflectiveOperationException | LinkageError e) {
            // Iris isn't installed (or its API differs) -- no shader pack can be detected then.
            irisApiInstance = null;
            isShaderPackInUseMethod = null;
        }
    }

    /**
     * Whether an Iris shader pack is currently in use.
     */
    public static boolean isShaderPackActive() {
        ensureChecked();
        if (irisApiInstance == null || isShaderPackInUseMethod == null) {
            return false;
        }
        try {
            // A null or non-Boolean result counts as false.
            return Boolean.TRUE.equals(isShaderPackInUseMethod.invoke(irisApiInstance));
        } catch (ReflectiveOperationException e) {
            // A failing call is logged every time it fails and treated as no shader pack.
            LOGGER.warn("BlockOfSky: failed to query Iris shader pack state", e);
            return false;
        }
    }
}
