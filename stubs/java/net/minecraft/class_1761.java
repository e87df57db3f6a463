// Stand-in for Minecraft 1.21.11's ItemGroup (class_1761) with Row (class_7915).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public record class_1761(class_2561 displayName, Supplier<class_1799> icon, EntryCollector entries) {
	/**
	 * Row and column are ignored here; the game uses them to place the tab.
	 */
	public static Builder method_47307(class_7915 row, int column) { return new Builder(); }

	public List<class_1792> items() {
		List<class_1792> items = new ArrayList<>();
		entries.accept(null, items::add);
		return items;
	}

	public enum class_7915 { field_41049 }

	public interface EntryCollector { void accept(Object displayContext, Entries entries); }

	public interface Entries { void method_45421(class_1792 item); }

	public static class Builder {
		private class_2561 displayName;
		private Supplier<class_1799> icon;
		private EntryCollector entries;

		public Builder method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
		public Builder method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
		public Builder method_47317(EntryCollector entries) { this.entries = entries; return this; }
		public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
	}
}
