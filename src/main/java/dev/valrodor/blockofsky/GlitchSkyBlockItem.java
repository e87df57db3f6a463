/*
 * Block item for the glitch sky block. Its tooltip keeps whatever the superclass adds, then
 * appends one translated line under the key item.blockofsky.glitch_sky_block.tooltip.no_shaders,
 * styled with class_124.field_1080.
 */
package dev.valrodor.blockofsky;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2248;
import net.minecraft.class_2561;

public class GlitchSkyBlockItem extends class_1747 {
	public GlitchSkyBlockItem(class_2248 block, class_1792.class_1793 props) {
		super(block, props);
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 ctx, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
		// Calling super first keeps the default lines above the added one.
		super.method_67187(stack, ctx, display, tooltip, flag);
		tooltip.accept(class_2561.method_43471("item.blockofsky.glitch_sky_block.tooltip.no_shaders").method_27692(class_124.field_1080));
	}
}
