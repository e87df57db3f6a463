// Stand-in for Minecraft 1.21.11's WorldEnvironmentAttributeAccess (class_12205).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_12205 {
	private final class_1937 world;
	private final Map<class_12206.Attribute<?>, Object> values = new HashMap<>();

	public class_12205(class_1937 world) { this.world = world; }

	public void method_76405() { values.clear(); }

	@SuppressWarnings("unchecked")
	public <T> T method_75695(class_12206.Attribute<T> attribute, class_243 pos) {
		// pos is ignored; the game's values can vary by position.
		return (T) values.computeIfAbsent(attribute, a -> a.valueAt(world.getTimeOfDay()));
	}
}
