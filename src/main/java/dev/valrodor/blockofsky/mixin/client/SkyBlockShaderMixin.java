/*
 * Client-only mixin into SkyBlock that changes two of its results while BOSShaderCompat reports an
 * active shader pack, and leaves both unchanged otherwise. Both hooks run at return, so they see
 * the value SkyBlock computed and the shader check is made again on each call.
 */
package dev.valrodor.blockofsky.mixin.client;

import dev.valrodor.blockofsky.SkyBlock;
import dev.valrodor.blockofsky.render.BOSShaderCompat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2464;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(SkyBlock.class)
public abstract class SkyBlockShaderMixin {
    @Inject(method = "method_9604", at = @At("RETURN"), cancellable = true)
    private void blockofsky$forceModelWithShaders(class_2680 state, CallbackInfoReturnable<class_2464> cir) {
        // Only the class_2464.field_11455 result is swapped for field_11458, and any other value
        // passes through.
        if (cir.getReturnValue() == class_2464.field_11455 && BOSShaderCompat.isShaderPackActive()) {
            cir.setReturnValue(class_2464.field_11458);
        }
    }

    @Inject(method = "method_9571", at = @At("RETURN"), cancellable = true)
    private void blockofsky$forceOcclusionWithShaders(class_2680 state, CallbackInfoReturnable<class_265> cir) {
        // Replaces whatever shape SkyBlock computed with class_259.method_1077(), for every state.
        if (BOSShaderCompat.isShaderPackActive()) {
            cir.setReturnValue(class_259.method_1077());
        }
    }
}
