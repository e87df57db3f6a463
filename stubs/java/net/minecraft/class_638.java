// Stand-in for Minecraft 1.21.11's ClientWorld (class_638) with Properties (class_5271).
package net.minecraft;

public class class_638 extends class_1937 {
	private final class_5271 properties = new class_5271();

	public class_638() { super(true); }

	public class_5271 method_28104() { return properties; }

	public class class_5271 {
		public long method_217() { return timeOfDay; }

		public void method_165(long timeOfDay) { class_638.this.timeOfDay = timeOfDay; }
	}
}
