// Stand-in for Minecraft 1.21.11's RenderTickCounter (class_9779): frames land on whole ticks.
package net.minecraft;

public class class_9779 {
	public float method_60637(boolean ignoreFreeze) { return 0.0f; }
}
