// Stand-in for Minecraft 1.21.11's StateManager (class_2689) and Builder (class_2690).
package net.minecraft;

import java.util.*;
import java.util.function.BiFunction;

public class class_2689<O, S> {
	private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();
	private final O owner;
	private final BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory;
	private final S defaultState;

	/**
	 * Makes only the default state up front and the rest lazily through get, even for maps with
	 * undeclared properties, unlike Minecraft, which builds every combination once and accepts no
	 * others.
	 */
	private class_2689(O owner, List<class_2769<?>> properties, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
		this.owner = owner;
		this.factory = factory;
		Map<class_2769<?>, Comparable<?>> first = new LinkedHashMap<>();
		for (class_2769<?> property : properties) first.put(property, property.getValues().get(0));
		defaultState = get(first);
	}

	public S getDefaultState() { return defaultState; }

	/** The one state with these values, made on first use. */
	public S get(Map<class_2769<?>, Comparable<?>> values) { return states.computeIfAbsent(values, v -> factory.apply(owner, v)); }

	public static class class_2690<O, S> {
		private final O owner;
		private final List<class_2769<?>> properties = new ArrayList<>();

		public class_2690(O owner) { this.owner = owner; }

		/**
		 * Adds properties without checking names or duplicates, unlike Minecraft's Builder, which
		 * throws on either.
		 */
		public class_2690<O, S> method_11667(class_2769<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		public class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) { return new class_2689<>(owner, properties, factory); }
	}
}
