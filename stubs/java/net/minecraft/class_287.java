// Stand-in for Minecraft 1.21.11's BufferBuilder (class_287): writes vertex bytes in the format's layout into an allocator.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

public class class_287 implements class_4588 {
	private final class_9799 allocator;
	private final VertexFormat.class_5596 mode;
	private final VertexFormat format;
	private final int start;
	private final int colorOffset;
	private final int textureOffset;
	private int vertexCount;
	private int vertex;

	public class_287(class_9799 allocator, VertexFormat.class_5596 mode, VertexFormat format) {
		this.allocator = allocator;
		this.mode = mode;
		this.format = format;
		this.start = allocator.used;
		this.colorOffset = format.getOffset("Color");
		this.textureOffset = format.getOffset("UV0");
	}

	/**
	 * Starts a new vertex without checking that the previous one set every element of the format,
	 * unlike Minecraft's BufferBuilder, which throws on missing elements.
	 */
	public class_4588 method_22912(float x, float y, float z) {
		vertex = allocator.allocate(format.getVertexSize());
		vertexCount++;
		allocator.bytes.putFloat(vertex, x).putFloat(vertex + 4, y).putFloat(vertex + 8, z);
		return this;
	}

	/** Colour bytes in the order red, green, blue, alpha. */
	public class_4588 method_39415(int argb) {
		if (colorOffset >= 0) {
			int at = vertex + colorOffset;
			allocator.bytes.put(at, (byte) (argb >> 16)).put(at + 1, (byte) (argb >> 8)).put(at + 2, (byte) argb).put(at + 3, (byte) (argb >>> 24));
		}
		return this;
	}

	public class_4588 method_22913(float u, float v) {
		if (textureOffset >= 0) {
			allocator.bytes.putFloat(vertex + textureOffset, u).putFloat(vertex + textureOffset + 4, v);
		}
		return this;
	}

	public class_9801 method_60794() {
		if (vertexCount == 0) {
			return null;
		}
		return new class_9801(allocator, start, new class_9801.class_4574(format, vertexCount, mode.method_31973(vertexCount), VertexFormat.class_5595.field_27373));
	}

	public class_9801 method_60800() {
		class_9801 built = method_60794();
		if (built == null) {
			throw new IllegalStateException("BufferBuilder was empty");
		}
		return built;
	}
}
