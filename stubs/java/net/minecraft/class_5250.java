// Stand-in for Minecraft 1.21.11's MutableText (class_5250).
package net.minecraft;

public class class_5250 implements class_2561 {
	private final String key;
	private class_124 formatting;

	class_5250(String key) { this.key = key; }

	@Override
	public String getKey() { return key; }

	/**
	 * Stores the formatting, but nothing here reads it, whereas Minecraft applies it to the text's
	 * style.
	 */
	public class_5250 method_27692(class_124 formatting) {
		this.formatting = formatting;
		return this;
	}
}
