// Stand-in for Fabric Loader's game class loader: game and mod classes child-first, through the mixin transformer.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class GameClassLoader extends ClassLoader {
	/** The game's packages; the launcher adds each mod's entrypoint packages. */
	final List<String> packages = new ArrayList<>(List.of("net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "net.irisshaders."));

	GameClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		boolean game = false;
		for (String prefix : packages) game |= name.startsWith(prefix);
		if (!game) return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				byte[] bytes;
				try {
					bytes = LauncherMixinService.transformer.transformClassBytes(name, name, Launcher.classBytes(name));
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
				if (bytes == null) throw new ClassNotFoundException(name);
				loaded = defineClass(name, bytes, 0, bytes.length);
			}
			if (resolve) resolveClass(loaded);
			return loaded;
		}
	}
}
