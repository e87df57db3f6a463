// Stand-in for Minecraft 1.21.11's MoonPhase (class_12131): the eight phases in the game's order.
package net.minecraft;

public enum class_12131 {
	FULL_MOON, WANING_GIBBOUS, THIRD_QUARTER, WANING_CRESCENT, NEW_MOON, WAXING_CRESCENT, FIRST_QUARTER, WAXING_GIBBOUS
}
