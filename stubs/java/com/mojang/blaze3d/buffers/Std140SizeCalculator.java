// Stand-in for Minecraft 1.21.11's Std140SizeCalculator: std140 block sizes.
package com.mojang.blaze3d.buffers;

/**
 * Sizes only vec3, vec4 and mat4 members; the game's calculator also counts floats, ints and vec2
 * values.
 */
public class Std140SizeCalculator {
	private int size;

	private Std140SizeCalculator add(int alignment, int bytes) {
		size = (size + alignment - 1) / alignment * alignment + bytes;
		return this;
	}

	public Std140SizeCalculator putVec3() { return add(16, 12); }
	public Std140SizeCalculator putVec4() { return add(16, 16); }
	public Std140SizeCalculator putMat4f() { return add(16, 64); }
	public int get() { return size; }
}
