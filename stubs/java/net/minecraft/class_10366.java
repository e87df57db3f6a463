// Stand-in for Minecraft 1.21.11's ProjectionType (class_10366): PERSPECTIVE, sorting far quads first.
package net.minecraft;

import java.util.Comparator;
import java.util.stream.IntStream;

public enum class_10366 {
	field_54953;

	private static final class_8251 FARTHEST_FIRST = centres -> IntStream.range(0, centres.length).boxed()
		.sorted(Comparator.comparingDouble(i -> -centres[i].lengthSquared())).mapToInt(i -> i).toArray();

	public class_8251 method_65045() { return FARTHEST_FIRST; }
}
