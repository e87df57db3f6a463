// Stand-in for Minecraft 1.21.11's RenderLayer (class_1921): draws built geometry into the main framebuffer.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;

import java.util.OptionalDouble;
import java.util.OptionalInt;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class class_1921 {
	private final String name;
	private final class_12247 setup;

	private class_1921(String name, class_12247 setup) {
		this.name = name;
		this.setup = setup;
	}

	public static class_1921 method_75940(String name, class_12247 setup) {
		return new class_1921(name, setup);
	}

	public RenderPipeline pipeline() {
		return setup.pipeline;
	}

	public void method_60895(class_9801 builtBuffer) {
		class_310 client = class_310.method_1551();
		// Always the main framebuffer here; the game draws into the layer's own output target.
		class_276 target = client.method_1522();
		GpuBuffer vertices = setup.pipeline.getVertexFormat().uploadImmediateVertexBuffer(builtBuffer.method_60818());
		try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> name, target.method_71639(), OptionalInt.empty(), target.method_71640(), OptionalDouble.empty())) {
			pass.setPipeline(setup.pipeline);
			RenderSystem.bindDefaultUniforms(pass);
			pass.setUniform("DynamicTransforms", RenderSystem.getDynamicUniforms().method_71106(RenderSystem.getModelViewMatrix(), new Vector4f(1, 1, 1, 1), new Vector3f(), new Matrix4f()));
			setup.textures.forEach((sampler, id) -> pass.bindTexture(sampler, client.method_1531().method_4619(id).method_71659(),
					RenderSystem.getSamplerCache().method_75293(AddressMode.REPEAT, AddressMode.REPEAT, FilterMode.LINEAR, FilterMode.LINEAR, false)));
			pass.setVertexBuffer(0, vertices);
			// Draws unindexed here; the game draws indexed through a shared sequential index
			// buffer.
			pass.draw(0, builtBuffer.method_60822().comp_750());
		}
		builtBuffer.close();
	}
}
