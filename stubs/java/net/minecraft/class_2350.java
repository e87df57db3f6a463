// Stand-in for Minecraft 1.21.11's Direction (class_2350); toString gives the lower-case name.
package net.minecraft;

public enum class_2350 {
	field_11033(0, -1, 0, "down"), field_11036(0, 1, 0, "up"), field_11043(0, 0, -1, "north"),
	field_11035(0, 0, 1, "south"), field_11039(-1, 0, 0, "west"), field_11034(1, 0, 0, "east");

	public final int x, y, z;
	private final String id;

	class_2350(int x, int y, int z, String id) { this.x = x; this.y = y; this.z = z; this.id = id; }

	public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

	@Override
	public String toString() { return id; }
}
