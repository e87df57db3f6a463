// Stand-in for Minecraft 1.21.11's BlockEntityRenderState (class_11954).
package net.minecraft;

import org.jspecify.annotations.Nullable;

public class class_11954 {
	public class_2338 field_62673;
	public class_2680 field_62674;

	public static void method_74399(class_2586 blockEntity, class_11954 state, class_11683.@Nullable class_11792 crumblingOverlay) {
		state.field_62673 = blockEntity.method_11016();
		state.field_62674 = blockEntity.method_11010();
	}
}
