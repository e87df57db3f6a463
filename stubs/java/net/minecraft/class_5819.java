// Stand-in for Minecraft 1.21.11's Random (class_5819).
package net.minecraft;

public interface class_5819 {}
