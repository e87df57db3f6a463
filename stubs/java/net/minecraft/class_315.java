// Stand-in for Minecraft 1.21.11's GameOptions (class_315): the cloud mode and the perspective.
package net.minecraft;

public class class_315 {
	public class_4063 cloudRenderMode = class_4063.field_18164;

	public class_4063 method_1632() { return cloudRenderMode; }

	public class_5498 method_31044() { return class_5498.field_26664; }
}
