// Stand-in for Fabric Loader's launcher: sets up Mixin, runs the mods' entrypoints, then the console.
package net.fabricmc.loader.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
	static final GameClassLoader gameLoader = new GameClassLoader(Launcher.class.getClassLoader());

	public static void main(String[] args) throws Throwable {
		MixinBootstrap.init();
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(reader).getAsJsonObject());
			}
		}
		// Each mixins entry must be a plain string here; Fabric Loader also accepts objects with a
		// config and an environment.
		for (JsonObject mod : mods)
			for (JsonElement config : array(mod, "mixins")) Mixins.addConfiguration(config.getAsString());
		((LauncherMixinService) MixinService.getService()).gotoDefaultPhase();
		Thread.currentThread().setContextClassLoader(gameLoader);
		try {
			for (ModInitializer main : entrypoints(mods, "main", ModInitializer.class)) main.onInitialize();
			for (ClientModInitializer client : entrypoints(mods, "client", ClientModInitializer.class)) client.onInitializeClient();
			Class.forName("net.minecraft.client.main.Console", true, gameLoader).getMethod("main", String[].class).invoke(null, (Object) args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private static <T> List<T> entrypoints(List<JsonObject> mods, String kind, Class<T> type) throws ReflectiveOperationException {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : mods)
			for (JsonElement entry : array(mod.getAsJsonObject("entrypoints"), kind)) {
				// Only plain class names work here; Fabric Loader also accepts objects with an
				// adapter and value, and field or method references.
				String name = entry.getAsString();
				gameLoader.packages.add(name.substring(0, name.lastIndexOf('.') + 1));
				entrypoints.add(type.cast(Class.forName(name, true, gameLoader).getDeclaredConstructor().newInstance()));
			}
		return entrypoints;
	}

	private static JsonArray array(JsonObject object, String key) {
		return object == null || !object.has(key) ? new JsonArray() : object.getAsJsonArray(key);
	}

	static byte[] classBytes(String name) throws IOException {
		try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			return in == null ? null : in.readAllBytes();
		}
	}
}
