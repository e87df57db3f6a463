// Stand-in for Minecraft 1.21.11's SpriteAtlasTexture (class_1059): a blank 64x64 texture, one 16x16 cell per sprite asked for.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.TextureFormat;
import java.util.HashMap;
import java.util.Map;

public class class_1059 extends class_1044 {
	private final Map<class_2960, class_1058> sprites = new HashMap<>();

	class_1059(class_2960 id) {
		field_56974 = RenderSystem.getDevice().createTexture(id.toString(), 5, TextureFormat.RGBA8, 64, 64, 1, 1);
		field_60597 = RenderSystem.getDevice().createTextureView(field_56974);
	}

	public class_1058 method_4608(class_2960 id) {
		return sprites.computeIfAbsent(id, key -> {
			int cell = sprites.size() % 16;
			float u = cell % 4 / 4.0F, v = cell / 4 / 4.0F;
			return new class_1058(u, u + 0.25F, v, v + 0.25F);
		});
	}
}
