// Stand-in for Minecraft 1.21.11's EnvironmentAttributeInterpolator (class_12202).
package net.minecraft;

public class class_12202 {
	private class_1937 world;
	private class_243 pos;

	public void method_75690(class_1937 world, class_243 pos) {
		this.world = world;
		this.pos = pos;
	}

	/**
	 * partialTick is ignored; the game interpolates with it.
	 */
	public <T> T method_75689(class_12206.Attribute<T> attribute, float partialTick) { return world.method_75728().method_75695(attribute, pos); }
}
