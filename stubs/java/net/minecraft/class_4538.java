// Stand-in for Minecraft 1.21.11's WorldView (class_4538).
package net.minecraft;

public interface class_4538 extends class_1922 {
	class_2874 method_8597();

	boolean method_8608();
}
