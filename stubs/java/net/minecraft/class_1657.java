// Stand-in for Minecraft 1.21.11's PlayerEntity (class_1657).
package net.minecraft;

public class class_1657 extends class_1297 {}
