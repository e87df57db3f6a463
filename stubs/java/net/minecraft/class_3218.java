// Stand-in for Minecraft 1.21.11's ServerWorld (class_3218); its block changes repeat on its client world.
package net.minecraft;

public class class_3218 extends class_1937 {
	public final class_1657 player = new class_1657();

	public class_3218(class_638 client) {
		super(false);
		follower = client;
	}
}
