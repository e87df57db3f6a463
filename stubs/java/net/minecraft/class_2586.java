// Stand-in for Minecraft 1.21.11's BlockEntity (class_2586).
package net.minecraft;

public class class_2586 {
	private final class_2591<?> type;
	private final class_2338 pos;
	private class_2680 cachedState;
	private boolean removed;
	protected class_1937 field_11863;

	/**
	 * Keeps the position as given and checks nothing about the state, unlike Minecraft's
	 * BlockEntity, which rejects a state its type does not support.
	 */
	public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) { this.type = type; this.pos = pos; this.cachedState = state; }

	public class_2591<?> method_11017() { return type; }
	public class_2338 method_11016() { return pos; }
	public class_2680 method_11010() { return cachedState; }
	public void setCachedState(class_2680 state) { cachedState = state; }
	public boolean method_11002() { return field_11863 != null; }
	public boolean method_11015() { return removed; }
	public void method_11012() { removed = true; }
	public void method_10996() { removed = false; }
	public void method_31662(class_1937 world) { field_11863 = world; }

	protected void method_11007(class_11372 output) {}
	protected void method_11014(class_11368 input) {}

	public final void write(class_11372 output) { method_11007(output); }
	public final void read(class_11368 input) { method_11014(input); }
}
