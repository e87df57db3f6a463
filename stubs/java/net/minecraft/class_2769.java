// Stand-in for Minecraft 1.21.11's Property (class_2769).
package net.minecraft;

import java.util.List;

/**
 * Instances compare by identity, unlike Minecraft's Property, which overrides equals.
 */
public abstract class class_2769<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected class_2769(String name, List<T> values) { this.name = name; this.values = values; }

	public String getName() { return name; }
	public List<T> getValues() { return values; }
}
