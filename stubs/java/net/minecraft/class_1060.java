// Stand-in for Minecraft 1.21.11's TextureManager (class_1060): registered textures, and PNGs loaded on first use.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import javax.imageio.ImageIO;

public class class_1060 {
	private final class_3300 resourceManager;
	private final Map<class_2960, class_1044> textures = new HashMap<>();

	public class_1060(class_3300 resourceManager) {
		this.resourceManager = resourceManager;
	}

	public void method_4616(class_2960 id, class_1044 texture) {
		textures.put(id, texture);
	}

	public class_1044 method_4619(class_2960 id) {
		return textures.computeIfAbsent(id, this::load);
	}

	private class_1044 load(class_2960 id) {
		// A missing resource gives a blank, transparent 16x16 texture here and a failed read
		// throws; the game logs such failures and uses its missing-texture image.
		Optional<class_3298> resource = resourceManager.method_14486(id);
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		if (resource.isPresent()) {
			try (InputStream in = resource.get().method_14482()) {
				image = ImageIO.read(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		int width = image.getWidth(), height = image.getHeight();
		GpuTexture gpuTexture = RenderSystem.getDevice().createTexture(id.toString(), 5, TextureFormat.RGBA8, width, height, 1, 1);
		RenderSystem.getDevice().createCommandEncoder().writeToTexture(gpuTexture, IntBuffer.wrap(image.getRGB(0, 0, width, height, null, 0, width)));
		return new class_1044() {
			{
				field_56974 = gpuTexture;
				field_60597 = RenderSystem.getDevice().createTextureView(gpuTexture);
			}
		};
	}
}
