/*
 * Block item that adds one translated line, keyed item.blockofsky.no_shaders_tooltip and styled
 * with class_124.field_1080, to the tooltip. Because super runs first, this line comes after the
 * inherited lines.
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

public class SkyBlockItem extends class_1747 {
    public SkyBlockItem(class_2248 block, class_1792.class_1793 properties) {
        super(block, properties);
    }

    @Override
    public void method_67187(class_1799 itemStack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> builder, class_1836 tooltipFlag) {
        super.method_67187(itemStack, context, display, builder, tooltipFlag);
        builder.accept(class_2561.method_43471("item.blockofsky.no_shaders_tooltip").method_27692(class_124.field_1080));
    }
}
