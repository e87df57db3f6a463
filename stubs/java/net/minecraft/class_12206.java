// Stand-in for Minecraft 1.21.11's EnvironmentAttributes (class_12206), by time of day.
package net.minecraft;

public final class class_12206 {
	// Sun, moon and star angles in degrees (the sun at 0 at noon), star brightness, fog start and end.
	public static final Attribute<Float> field_64340 = class_12206::sunAngle, field_64341 = t -> (sunAngle(t) + 180) % 360,
		field_64342 = class_12206::sunAngle, field_64344 = t -> (1 - daylight(t)) / 2, field_64120 = t -> 128f, field_64121 = t -> 192f;
	// Sky, sunrise/sunset and cloud colours (ARGB).
	public static final Attribute<Integer> field_63746 = t -> blend(0xFF000000, 0xFF78A7FF, daylight(t)),
		field_64339 = t -> Math.abs(sunHeight(t)) < 0.4f ? (int) (255 - Math.abs(sunHeight(t)) / 0.4f * 255) << 24 | 0xFF9933 : 0,
		field_64126 = t -> blend(0xFF1A1A21, 0xFFFFFFFF, daylight(t));
	public static final Attribute<class_12131> field_64343 = t -> class_12131.values()[(int) Math.floorMod(Math.floorDiv(t, 24000L), 8L)];

	private static float sunAngle(long timeOfDay) { return Math.floorMod(timeOfDay - 6000, 24000L) * 360f / 24000f; }

	/** 1 at noon, 0 at dawn and dusk, -1 at midnight. */
	private static float sunHeight(long timeOfDay) { return (float) Math.cos(Math.toRadians(sunAngle(timeOfDay))); }

	private static float daylight(long timeOfDay) { return Math.max(0, Math.min(1, sunHeight(timeOfDay) * 2 + 0.5f)); }

	private static int blend(int night, int day, float amount) {
		int argb = 0;
		for (int shift = 0; shift < 32; shift += 8) argb |= Math.round((night >>> shift & 0xFF) * (1 - amount) + (day >>> shift & 0xFF) * amount) << shift;
		return argb;
	}

	/** Stand-in for the game's EnvironmentAttribute: a value for each time of day. */
	public interface Attribute<T> {
		T valueAt(long timeOfDay);
	}
}
