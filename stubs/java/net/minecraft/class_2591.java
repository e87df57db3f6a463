// Stand-in for Minecraft 1.21.11's BlockEntityType (class_2591).
package net.minecraft;

import java.util.function.BiFunction;

/**
 * Holds no set of supported blocks, unlike Minecraft's BlockEntityType, so nothing here can check
 * a state's block.
 */
public class class_2591<T extends class_2586> {
	private final BiFunction<class_2338, class_2680, ? extends T> factory;

	public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory) { this.factory = factory; }

	public T instantiate(class_2338 pos, class_2680 state) { return factory.apply(pos, state); }
}
