// Stand-in for Minecraft 1.21.11's WorldRenderer (class_761): one frame is the block-entity renderers, then
// Fabric's after-entities event.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

import org.joml.Matrix4f;

public class class_761 {
	private final class_9975 field_53075 = new class_9975();
	private final class_9976 field_53078 = new class_9976();
	private final class_11286 projection = new class_11286("Main projection");
	private Map<class_2591<?>, class_827<?, ?>> blockEntityRenderers;

	public void render(class_310 client, class_638 world) {
		class_757 gameRenderer = client.gameRenderer;
		class_4184 camera = gameRenderer.method_19418();
		camera.update(world, camera.method_71156());
		class_276 main = client.method_1522();
		RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(main.method_30277(),
				camera.method_75756().method_75689(class_12206.field_63746, 0.0f), main.method_30278(), 1.0);
		float aspect = (float) client.method_22683().method_4489() / client.method_22683().method_4506();
		// Uses a fixed 70-degree field of view, while Minecraft's projection follows the FOV
		// option and its effects.
		RenderSystem.setProjectionMatrix(projection.method_71123(new Matrix4f().perspective((float) Math.toRadians(70.0), aspect,
				0.05f, gameRenderer.method_32796())), class_10366.field_54953);
		class_11658 state = new class_11658();
		state.field_63082.field_63078 = camera.method_71156();
		renderBlockEntities(world, state.field_63082);
		WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new Context(gameRenderer, this, state, new class_4587()));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void renderBlockEntities(class_638 world, class_12075 cameraState) {
		// Renderers are made once, on the first frame, whereas Minecraft rebuilds them on each
		// resource reload.
		if (blockEntityRenderers == null) {
			blockEntityRenderers = class_5616.method_32146(new class_5614.class_5615());
		}
		class_243 cameraPos = cameraState.field_63078;
		Queue queue = new Queue();
		// Every block entity of the world is drawn with no frustum or distance culling, a tick
		// delta of 0 and no crumbling overlay, unlike Minecraft's world renderer.
		for (class_2586 blockEntity : world.standInBlockEntities()) {
			class_827 renderer = blockEntityRenderers.get(blockEntity.method_11017());
			if (renderer == null) {
				continue;
			}
			class_11954 state = renderer.method_74335();
			renderer.method_74331(blockEntity, state, 0.0f, cameraPos, null);
			class_4587 matrices = new class_4587();
			class_2338 pos = blockEntity.method_11016();
			matrices.method_22904(pos.method_10263() - cameraPos.field_1352, pos.method_10264() - cameraPos.field_1351, pos.method_10260() - cameraPos.field_1350);
			renderer.method_3569(state, matrices, queue, cameraState);
		}
		queue.flush();
	}

	private record Context(class_757 gameRenderer, class_761 worldRenderer, class_11658 worldState, class_4587 matrices) implements WorldRenderContext {
	}

	/** Collects custom geometry into one buffer a render layer, then draws each layer once. */
	private static final class Queue implements class_11659 {
		private final Map<class_1921, class_287> builders = new LinkedHashMap<>();
		private final List<class_9799> allocators = new ArrayList<>();

		@Override
		public void method_73483(class_4587 matrices, class_1921 renderLayer, class_11660 customRenderer) {
			class_287 builder = builders.computeIfAbsent(renderLayer, layer -> {
				class_9799 allocator = new class_9799(4096);
				allocators.add(allocator);
				return new class_287(allocator, layer.pipeline().getVertexFormatMode(), layer.pipeline().getVertexFormat());
			});
			customRenderer.render(matrices.method_23760(), builder);
		}

		void flush() {
			builders.forEach((layer, builder) -> {
				class_9801 built = builder.method_60794();
				if (built != null) {
					layer.method_60895(built);
				}
			});
			allocators.forEach(class_9799::close);
		}
	}
}
