// Stand-in for Minecraft 1.21.11's ItemPlacementContext (class_1750).
package net.minecraft;

public class class_1750 {
	private final class_1937 world;
	private final class_2338 pos;

	/**
	 * Takes the world and position directly, where the game builds this context from a player's
	 * use of an item and its hit result.
	 */
	public class_1750(class_1937 world, class_2338 pos) { this.world = world; this.pos = pos; }

	public class_1937 method_8045() { return world; }
	public class_2338 method_8037() { return pos; }
}
