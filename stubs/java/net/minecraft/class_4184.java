// Stand-in for Minecraft 1.21.11's Camera (class_4184): a position and its environment attribute probe.
package net.minecraft;

public class class_4184 {
	private class_243 pos = new class_243(0.5, 70.0, 8.5);
	private final class_12202 attributes = new class_12202();

	public class_243 method_71156() { return pos; }

	public class_12202 method_75756() { return attributes; }

	/** Moves the camera and samples the world's attributes there, as each frame's camera update does. */
	public void update(class_1937 world, class_243 newPos) {
		pos = newPos;
		attributes.method_75690(world, newPos);
	}
}
