// Stand-in for Minecraft 1.21.11's Block (class_2248); AIR is the empty block.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2248 extends class_4970 {
	public static final class_2248 AIR = new class_2248(class_4970.class_2251.method_9637());

	private final class_2689<class_2248, class_2680> stateManager;
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		stateManager = builder.build(class_2680::new);
		defaultState = stateManager.getDefaultState();
	}

	/**
	 * Gives null in this stub, unlike Minecraft, where Block returns its own codec.
	 */
	protected MapCodec<? extends class_2248> method_53969() { return null; }

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

	public class_2689<class_2248, class_2680> getStateManager() { return stateManager; }

	public final class_2680 method_9564() { return defaultState; }

	protected final void method_9590(class_2680 state) { defaultState = state; }

	public class_2680 method_9605(class_1750 context) { return defaultState; }

	public void method_9591(class_1937 world, class_2338 pos, class_2680 state, class_1297 entity) {}
}
