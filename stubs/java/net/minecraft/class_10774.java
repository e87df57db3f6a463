// Stand-in for Minecraft 1.21.11's EntityCollisionHandler (class_10774).
package net.minecraft;

public interface class_10774 {}
