// Stand-in for Minecraft 1.21.11's AbstractClientPlayerEntity (class_742): only the FOV multiplier.
package net.minecraft;

public abstract class class_742 {
	public float method_3118(boolean firstPerson, float fovEffectScale) { return 1.0f; }
}
