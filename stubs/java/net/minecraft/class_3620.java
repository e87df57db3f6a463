// Stand-in for Minecraft 1.21.11's MapColor (class_3620).
package net.minecraft;

public enum class_3620 { field_16023 }
