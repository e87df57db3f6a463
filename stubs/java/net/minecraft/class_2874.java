// Stand-in for Minecraft 1.21.11's DimensionType (class_2874) with Skybox (class_12326).
package net.minecraft;

public record class_2874(boolean comp_643, class_12326 comp_5220) {
	public static final class_2874 OVERWORLD = new class_2874(false, class_12326.field_64386);

	public enum class_12326 { field_64385, field_64386 }
}
