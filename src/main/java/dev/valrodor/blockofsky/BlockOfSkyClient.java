/*
 * Runs the mod's client-side setup. It initialises BOSSkyPipeline and BOSClient, then binds a
 * BOSVoidPortalRenderer to the block entity type that all sky blocks share. It also empties
 * SkyBlockEntity's client active collection on each disconnect.
 */
package dev.valrodor.blockofsky;

import dev.valrodor.blockofsky.render.BOSClient;
import dev.valrodor.blockofsky.render.BOSSkyPipeline;
import dev.valrodor.blockofsky.render.BOSVoidPortalRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class BlockOfSkyClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        BOSSkyPipeline.init();
        BOSClient.init();
        class_5616.method_32144(BlockOfSkyMod.SKY_BE_TYPE, ctx -> new BOSVoidPortalRenderer());
        // Clearing here keeps entries from one connection from carrying into the next session.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> SkyBlockEntity.getClientActive().clear());
    }
}
