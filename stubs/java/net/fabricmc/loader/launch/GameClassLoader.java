// Stand-in for Fabric Loader's game class loader: game and mod classes child-first, through the mixin transformer.
package net.fabricmc.loader.launch;

import java.io.IOException;

final class GameClassLoader extends ClassLoader {
	private static final String[] GAME_PACKAGES = {"net.minecraft.", "com.mojang.", "net.fabricmc.fabric.", "net.irisshaders.", "dev.valrodor."};

	GameClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		boolean game = false;
		for (String prefix : GAME_PACKAGES) game |= name.startsWith(prefix);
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
