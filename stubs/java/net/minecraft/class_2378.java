// Stand-in for Minecraft 1.21.11's Registry (class_2378).
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();

	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		// Overwrites an existing entry with the same id without error, unlike Minecraft's
		// registry, which throws on a duplicate key.
		registry.byId.put(id, value);
		return value;
	}

	public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {
		return method_10230(registry, key.value(), value);
	}

	public T get(class_2960 id) { return byId.get(id); }

	public class_2960 getId(T value) {
		for (Map.Entry<class_2960, T> entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
		return null;
	}

	public Collection<T> values() { return byId.values(); }
}
