// Stand-in for Minecraft 1.21.11's Entity (class_1297).
package net.minecraft;

public class class_1297 {
	public boolean onGround;

	public boolean method_24828() { return onGround; }
}
