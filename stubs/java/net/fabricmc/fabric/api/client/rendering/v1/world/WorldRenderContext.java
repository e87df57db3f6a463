// Stand-in for Fabric API's WorldRenderContext: what a world render event hands its listeners.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_11658;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_761;

public interface WorldRenderContext {
	class_757 gameRenderer();

	class_761 worldRenderer();

	class_11658 worldState();

	class_4587 matrices();
}
