// Stand-in for Minecraft 1.21.11's ProjectileEntity (class_1676).
package net.minecraft;

public class class_1676 extends class_1297 {}
