// Stand-in for Minecraft 1.21.11's OrderedRenderCommandQueue (class_11659): custom geometry by render layer.
package net.minecraft;

public interface class_11659 {
	void method_73483(class_4587 matrices, class_1921 renderLayer, class_11660 customRenderer);

	@FunctionalInterface
	interface class_11660 {
		void render(class_4587.class_4665 matricesEntry, class_4588 vertexConsumer);
	}
}
