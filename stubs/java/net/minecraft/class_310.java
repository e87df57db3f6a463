// Stand-in for Minecraft 1.21.11's MinecraftClient (class_310): the client's parts that the mod reaches.
package net.minecraft;

public class class_310 {
	private static class_310 instance;

	public class_638 field_1687;
	public class_746 field_1724;
	/**
	 * These options always give a first-person perspective; the game's options follow the player's
	 * chosen perspective.
	 */
	public final class_315 field_1690 = new class_315();
	public final class_757 gameRenderer = new class_757();
	public final class_761 worldRenderer = new class_761();
	private final class_3300 resourceManager = new class_3300();
	private final class_1060 textureManager = new class_1060(resourceManager);
	private final class_11697 atlasManager = new class_11697(textureManager, 0);
	private final class_1041 window = new class_1041();
	/**
	 * Tick progress from this counter is always 0, where the game's moves between 0 and 1 from
	 * frame to frame.
	 */
	private final class_9779 tickCounter = new class_9779();
	private final class_276 framebuffer = new class_6367("Main", window.method_4489(), window.method_4506(), true);

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() { return instance; }

	public class_1060 method_1531() { return textureManager; }

	public class_11697 method_72703() { return atlasManager; }

	public class_3300 method_1478() { return resourceManager; }

	public class_1041 method_22683() { return window; }

	public class_9779 method_61966() { return tickCounter; }

	public class_276 method_1522() { return framebuffer; }
}
