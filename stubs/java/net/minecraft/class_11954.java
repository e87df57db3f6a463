// Stand-in for Minecraft 1.21.11's BlockEntityRenderState (class_11954).
package net.minecraft;

import org.jspecify.annotations.Nullable;

public class class_11954 {
	/** The mod's states read nothing that this fills. */
	public static void method_74399(class_2586 blockEntity, class_11954 state, class_11683.@Nullable class_11792 crumblingOverlay) {}
}
