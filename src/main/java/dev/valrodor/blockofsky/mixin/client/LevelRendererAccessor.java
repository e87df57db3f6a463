/*
 * Client-only accessor mixin into class_761 that exposes its fields field_53075, which may be
 * null, and field_53078 as getters, with prefixed names so they don't clash.
 */
package dev.valrodor.blockofsky.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_761;
import net.minecraft.class_9975;
import net.minecraft.class_9976;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public interface LevelRendererAccessor {
    @Accessor("field_53075")
    @Nullable class_9975 blockofsky$getSkyRenderer();

    @Accessor("field_53078")
    class_9976 blockofsky$getWeatherEffectRenderer();
}
