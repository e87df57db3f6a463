// Stand-in for Minecraft 1.21.11's TooltipType (class_1836).
package net.minecraft;

public interface class_1836 {}
