// Stand-in for Minecraft 1.21.11's GameRenderer (class_757): the camera and the game's close.
package net.minecraft;

public class class_757 implements AutoCloseable {
	private final class_4184 camera = new class_4184();

	public class_4184 method_19418() { return camera; }

	public float method_32796() { return 512.0f; }

	@Override
	public void close() {
	}
}
