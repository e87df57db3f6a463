// Stand-in for Minecraft 1.21.11's WireOrientation (class_9904).
package net.minecraft;

public final class class_9904 {}
