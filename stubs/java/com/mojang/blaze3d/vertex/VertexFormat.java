// Stand-in for Minecraft 1.21.11's VertexFormat: named elements Position (12 bytes), UV0 (8), Color (4).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.util.List;

public class VertexFormat {
	private final String name;
	private final List<String> elements;
	private GpuBuffer immediateVertices, immediateIndices;

	public VertexFormat(String name, String... elements) {
		this.name = name;
		this.elements = List.of(elements);
	}

	private static int sizeOf(String element) { return element.equals("Position") ? 12 : element.equals("Color") ? 4 : 8; }

	/** Stand-in: an element's byte offset in a vertex, -1 when the format lacks it. */
	public int getOffset(String element) {
		int index = elements.indexOf(element);
		return index < 0 ? -1 : elements.subList(0, index).stream().mapToInt(VertexFormat::sizeOf).sum();
	}

	public int getVertexSize() { return elements.stream().mapToInt(VertexFormat::sizeOf).sum(); }

	public GpuBuffer uploadImmediateVertexBuffer(ByteBuffer data) { return immediateVertices = upload(immediateVertices, "vertex", data); }

	public GpuBuffer uploadImmediateIndexBuffer(ByteBuffer data) { return immediateIndices = upload(immediateIndices, "index", data); }

	/** Copies the bytes into this format's one buffer of that kind, made larger when too small. */
	private GpuBuffer upload(GpuBuffer buffer, String kind, ByteBuffer data) {
		if (buffer == null || buffer.size() < data.remaining()) {
			if (buffer != null) {
				buffer.close();
			}
			buffer = RenderSystem.getDevice().createBuffer(() -> "Immediate " + kind + " buffer for " + name, GpuBuffer.USAGE_COPY_DST, data.remaining());
		}
		RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(), data);
		return buffer;
	}

	@Override
	public String toString() { return name; }

	/** Draw mode: QUADS is drawn as two triangles a quad (0,1,2 and 2,3,0); TRIANGLE_FAN indexes each vertex once. */
	public enum class_5596 {
		field_27381("TRIANGLE_FAN"), field_27382("QUADS");

		private final String label;

		class_5596(String label) { this.label = label; }

		public int method_31973(int vertexCount) { return this == field_27382 ? vertexCount / 4 * 6 : vertexCount; }

		/** Stand-in: the vertex that index number i names when this mode is drawn without an index buffer of its own. */
		public int sequentialVertex(int i) { return this == field_27382 ? i / 6 * 4 + new int[] {0, 1, 2, 2, 3, 0}[i % 6] : i; }

		@Override
		public String toString() { return label; }
	}

	/** Index type: the stand-in's indices are ints. */
	public enum class_5595 { field_27373 }
}
