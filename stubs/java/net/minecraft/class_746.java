// Stand-in for Minecraft 1.21.11's ClientPlayerEntity (class_746).
package net.minecraft;

public class class_746 extends class_742 {
}
