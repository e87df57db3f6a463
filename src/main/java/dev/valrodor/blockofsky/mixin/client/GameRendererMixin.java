/*
 * Client-only mixin into class_757 that calls BOSClient.close after that class's close method
 * returns, so BOSClient's cleanup follows the same shutdown.
 */
package dev.valrodor.blockofsky.mixin.client;

import dev.valrodor.blockofsky.render.BOSClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererMixin {
    @Inject(method = "close", at = @At("RETURN"))
    private void blockofsky$onClose(CallbackInfo ci) {
        BOSClient.close();
    }
}
