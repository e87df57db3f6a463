// Stand-in for Minecraft 1.21.11's VertexSorter (class_8251).
package net.minecraft;

import org.joml.Vector3f;

public interface class_8251 {
	/** The primitive numbers in drawing order, given their centres. */
	int[] sort(Vector3f[] centres);
}
