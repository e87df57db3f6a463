// Stand-in for Minecraft 1.21.11's VoxelShape (class_265): empty or full cube.
package net.minecraft;

public final class class_265 {
	private final boolean empty;

	class_265(boolean empty) { this.empty = empty; }

	public boolean isEmpty() { return empty; }
}
