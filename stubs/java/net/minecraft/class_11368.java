// Stand-in for Minecraft 1.21.11's ReadView (class_11368).
package net.minecraft;

import java.util.Optional;

public interface class_11368 {
	Optional<String> method_71441(String key);
}
