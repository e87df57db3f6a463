// Stand-in for Minecraft 1.21.11's BlockItem (class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
	}

	/**
	 * Skips the game's placement checks, stack use and sound.
	 */
	public boolean place(class_1750 context) {
		class_2680 state = block.method_9605(context);
		return state != null && context.method_8045().method_8652(context.method_8037(), state, 3);
	}
}
