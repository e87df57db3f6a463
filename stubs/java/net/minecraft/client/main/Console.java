// Stand-in client console (the player's part): reads one command a line from standard input and prints plain
// lines. The world's commands go to WorldCommands; the client's are here.
package net.minecraft.client.main;

import com.mojang.blaze3d.standin.GpuReport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4063;
import net.minecraft.class_634;

public final class Console {
	public static void main(String[] args) throws IOException {
		class_310 client = new class_310();
		WorldCommands world = new WorldCommands(System.out);
		client.field_1687 = world.clientWorld();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			if (words[0].equals("quit")) {
				client.gameRenderer.close();
				GpuReport.openLabels().forEach(label -> System.out.println("open " + label));
				return;
			}
			try {
				if (!run(client, world, words)) {
					System.out.println("unknown command: " + words[0]);
				}
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println("bad line: " + line.trim());
			}
		}
	}

	private static boolean run(class_310 client, WorldCommands world, String[] words) {
		switch (words[0]) {
			case "camera" -> client.gameRenderer.method_19418().update(world.clientWorld(),
					new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
			case "shaders" -> {
				if (!words[1].equals("on") && !words[1].equals("off")) {
					throw new NumberFormatException();
				}
				IrisApi.getInstance().setShaderPackInUse(words[1].equals("on"));
			}
			case "clouds" -> client.field_1690.cloudRenderMode = class_4063.values()[List.of("off", "fast", "fancy").indexOf(words[1])];
			case "frame" -> {
				if (client.field_1687 == null) {
					System.out.println("no world");
					return true;
				}
				GpuReport.beginFrame();
				client.worldRenderer.render(client, client.field_1687);
				GpuReport.frameLines().forEach(System.out::println);
			}
			case "disconnect" -> {
				ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), client);
				client.field_1687 = null;
				System.out.println("active " + clientActiveSize());
			}
			default -> {
				return world.run(words);
			}
		}
		return true;
	}

	/** The mod's client-active set, read by reflection: the host knows the mod only through its own loading. */
	private static Object clientActiveSize() {
		try {
			Class<?> type = Class.forName("dev.valrodor.blockofsky.SkyBlockEntity", true, Console.class.getClassLoader());
			return ((java.util.Set<?>) type.getMethod("getClientActive").invoke(null)).size();
		} catch (ReflectiveOperationException e) {
			return "error";
		}
	}
}
