// Stand-in for Minecraft 1.21.11's Item (class_1792) with Settings (class_1793).
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
	private final String translationKey;

	public class_1792(class_1793 settings) {
		class_2960 id = settings.key.value();
		translationKey = (settings.blockPrefixed ? "block." : "item.") + id.method_12836() + "." + id.method_12832();
	}

	public class_2561 getName() { return class_2561.method_43471(translationKey); }

	public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {}

	public static class class_1793 {
		private class_5321<class_1792> key;
		private boolean blockPrefixed;

		public class_1793 method_63686(class_5321<class_1792> key) {
			this.key = key;
			return this;
		}

		public class_1793 method_63685() {
			blockPrefixed = true;
			return this;
		}
	}

	public interface class_9635 {}
}
