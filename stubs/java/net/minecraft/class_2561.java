// Stand-in for Minecraft 1.21.11's Text (class_2561): a translation key.
package net.minecraft;

import java.util.Map;

public interface class_2561 {
	static class_5250 method_43471(String key) { return new class_5250(key); }

	String getKey();

	default String render(Map<String, String> lang) { return lang.getOrDefault(getKey(), getKey()); }
}
