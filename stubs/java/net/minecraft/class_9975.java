// Stand-in for Minecraft 1.21.11's SkyRendering (class_9975): fills the sky state from the camera's attributes.
package net.minecraft;

public class class_9975 {
	private static final float DEGREES_TO_RADIANS = (float) (Math.PI / 180.0);

	public void method_74926(class_638 world, float tickProgress, class_4184 camera, class_12076 state) {
		state.field_64464 = world.method_8597().comp_5220();
		if (state.field_64464 == class_2874.class_12326.field_64385) {
			return;
		}
		class_12202 probe = camera.method_75756();
		state.field_63091 = probe.method_75689(class_12206.field_64340, tickProgress) * DEGREES_TO_RADIANS;
		state.field_64465 = probe.method_75689(class_12206.field_64341, tickProgress) * DEGREES_TO_RADIANS;
		state.field_64466 = probe.method_75689(class_12206.field_64342, tickProgress) * DEGREES_TO_RADIANS;
		state.field_63093 = 1.0f - world.method_8430(tickProgress);
		state.field_63094 = probe.method_75689(class_12206.field_64344, tickProgress);
		state.field_63095 = probe.method_75689(class_12206.field_64339, tickProgress);
		state.field_63096 = probe.method_75689(class_12206.field_64343, tickProgress);
		state.field_63097 = probe.method_75689(class_12206.field_63746, tickProgress);
		// Below sea level the dark disc shows under the horizon.
		state.field_63090 = camera.method_71156().field_1351 < 63.0;
	}
}
