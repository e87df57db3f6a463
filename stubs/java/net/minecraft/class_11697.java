// Stand-in for Minecraft 1.21.11's AtlasManager (class_11697): makes each atlas on first use and registers it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_11697 {
	private final class_1060 textureManager;
	private final Map<class_2960, class_1059> atlases = new HashMap<>();

	public class_11697(class_1060 textureManager, int mipLevels) {
		this.textureManager = textureManager;
	}

	public class_1059 method_73025(class_2960 atlasId) {
		return atlases.computeIfAbsent(atlasId, id -> {
			class_1059 atlas = new class_1059(id);
			textureManager.method_4616(id, atlas);
			return atlas;
		});
	}
}
