// Stand-in for Minecraft 1.21.11's AtlasManager (class_11697): holds the one atlas the mod uses, the celestials,
// made and registered on first use; any other id fails, as the game's look-up of an atlas it lacks does.
package net.minecraft;

public class class_11697 {
	private static final class_2960 CELESTIALS = class_2960.method_60655("minecraft", "textures/atlas/celestials.png");
	private final class_1060 textureManager;
	private class_1059 celestials;

	public class_11697(class_1060 textureManager, int mipLevels) {
		this.textureManager = textureManager;
	}

	public class_1059 method_73025(class_2960 atlasId) {
		if (!atlasId.equals(CELESTIALS)) {
			throw new IllegalArgumentException("No atlas " + atlasId);
		}
		if (celestials == null) {
			textureManager.method_4616(CELESTIALS, celestials = new class_1059(CELESTIALS));
		}
		return celestials;
	}
}
