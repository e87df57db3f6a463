// Stand-in for Minecraft 1.21.11's WeatherRendering (class_9976): no weather is drawn.
package net.minecraft;

public class class_9976 {
}
