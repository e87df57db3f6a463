// Stand-in for Minecraft 1.21.11's TooltipDisplayComponent (class_10712).
package net.minecraft;

public final class class_10712 {}
