// Stand-in for Minecraft 1.21.11's BuiltBuffer (class_9801): a builder's vertex bytes and, once sorted, its quad indices.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;

import org.joml.Vector3f;

public class class_9801 implements AutoCloseable {
	private final class_9799 allocator;
	private final int start;
	private final class_4574 parameters;
	private final ByteBuffer vertices;
	private ByteBuffer sortedIndices;

	class_9801(class_9799 allocator, int start, class_4574 parameters) {
		this.allocator = allocator;
		this.start = start;
		this.parameters = parameters;
		this.vertices = allocator.view(start, parameters.comp_750() * parameters.comp_749().getVertexSize());
	}

	public ByteBuffer method_60818() { return vertices; }
	/** The quad indices method_60819 wrote, null before. */
	public ByteBuffer method_60821() { return sortedIndices; }
	public class_4574 method_60822() { return parameters; }

	/** Orders the quads by their centres through the sorter and writes 6 int indices a quad. */
	public void method_60819(class_9799 indexAllocator, class_8251 sorter) {
		int stride = parameters.comp_749().getVertexSize();
		Vector3f[] centres = new Vector3f[parameters.comp_750() / 4];
		for (int quad = 0; quad < centres.length; quad++) {
			centres[quad] = new Vector3f();
			for (int corner = 0; corner < 4; corner++) {
				int at = (quad * 4 + corner) * stride;
				centres[quad].add(vertices.getFloat(at), vertices.getFloat(at + 4), vertices.getFloat(at + 8));
			}
			centres[quad].div(4);
		}
		sortedIndices = indexAllocator.view(indexAllocator.allocate(centres.length * 24), centres.length * 24);
		for (int quad : sorter.sort(centres)) {
			for (int i = 0; i < 6; i++) {
				sortedIndices.putInt(quad * 4 + VertexFormat.class_5596.field_27382.sequentialVertex(i));
			}
		}
		sortedIndices.flip();
	}

	/** Hands the allocator's bytes from this buffer on back. */
	public void close() { allocator.used = start; }

	public record class_4574(VertexFormat comp_749, int comp_750, int comp_751, VertexFormat.class_5595 comp_753) {
	}
}
