// Stand-in for Minecraft 1.21.11's Std140Builder: writes std140-aligned values.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;
import org.lwjgl.system.MemoryStack;

/**
 * Only floats, vec3, vec4 and mat4 values can be written in this stub; the game's Std140Builder
 * also writes ints, vec2 values and integer vectors.
 */
public class Std140Builder {
	private final ByteBuffer buffer;
	private final int start;

	private Std140Builder(ByteBuffer buffer) {
		this.buffer = buffer.order(ByteOrder.nativeOrder());
		this.start = buffer.position();
	}

	public static Std140Builder intoBuffer(ByteBuffer buffer) { return new Std140Builder(buffer); }

	public static Std140Builder onStack(MemoryStack stack, int size) { return new Std140Builder(stack.malloc(size)); }

	/** Moves to the next multiple of the alignment (from the start) and returns this. */
	private Std140Builder align(int alignment) {
		buffer.position(start + (buffer.position() - start + alignment - 1) / alignment * alignment);
		return this;
	}

	public Std140Builder putFloat(float value) { align(4).buffer.putFloat(value); return this; }
	public Std140Builder putVec3(Vector3fc v) { align(16).buffer.putFloat(v.x()).putFloat(v.y()).putFloat(v.z()); return this; }
	public Std140Builder putVec4(float x, float y, float z, float w) { align(16).buffer.putFloat(x).putFloat(y).putFloat(z).putFloat(w); return this; }
	public Std140Builder putVec4(Vector4fc v) { return putVec4(v.x(), v.y(), v.z(), v.w()); }

	public Std140Builder putMat4f(Matrix4fc matrix) {
		align(16);
		for (float value : matrix.get(new float[16])) {
			buffer.putFloat(value);
		}
		return this;
	}

	/** The bytes written so far. */
	public ByteBuffer get() { return buffer.slice(start, buffer.position() - start).order(ByteOrder.nativeOrder()); }
}
