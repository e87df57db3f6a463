// Stand-in for Minecraft 1.21.11's AtlasManager (class_11697): the one atlas the mod uses; as in the game, others fail.
package net.minecraft;

public class class_11697 {
	private static final class_2960 CELESTIALS = class_2960.method_60655("minecraft", "textures/atlas/celestials.png");
	private final class_1059 celestials = new class_1059(CELESTIALS);

	public class_11697(class_1060 textureManager, int mipLevels) {
		textureManager.method_4616(CELESTIALS, celestials);
	}

	public class_1059 method_73025(class_2960 atlasId) {
		if (!atlasId.equals(CELESTIALS)) {
			throw new IllegalArgumentException("No atlas " + atlasId);
		}
		return celestials;
	}
}
