// Stand-in console's world commands (no game counterpart).
package net.minecraft.client.main;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Function;

import net.minecraft.*;

public class WorldCommands {
	private final PrintStream out;
	private final class_638 client = new class_638();
	private final class_3218 server = new class_3218(client);
	private final Map<String, String> lang = new HashMap<>();
	private final Set<String> langLoaded = new HashSet<>();

	public WorldCommands(PrintStream out) { this.out = out; }

	public class_638 clientWorld() { return client; }

	public boolean run(String[] words) {
		int count = switch (words[0]) {
			case "tab" -> 1;
			case "tooltip", "tick", "time" -> 2;
			case "place", "power" -> 5;
			case "break", "attack", "step", "jump", "shoot", "show", "save" -> 4;
			default -> 0;
		};
		if (count == 0) return false;
		String line = String.join(" ", words);
		long number = 0;
		class_2338 pos = null;
		try {
			if (words.length != count) throw new IllegalArgumentException();
			if (count == 2 && !words[0].equals("tooltip")) number = Long.parseLong(words[1]);
			if (count >= 4) pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			if (number < 0 && words[0].equals("tick") || words[0].equals("power") && !words[4].matches("on|off")) throw new IllegalArgumentException();
		} catch (IllegalArgumentException e) {
			out.println("bad line: " + line);
			return true;
		}
		switch (words[0]) {
			case "tab" -> tab();
			case "tooltip" -> tooltip(words[1]);
			case "tick" -> {
				for (long i = 0; i < number; i++) {
					server.tick();
					client.tick();
				}
				out.println("ok " + line + " time=" + server.method_75260());
			}
			case "time" -> {
				server.setTimeOfDay(number);
				client.method_28104().method_165(number);
				server.method_75728().method_76405();
				client.method_75728().method_76405();
				out.println("ok " + line);
			}
			default -> atBlock(words, pos, line);
		}
		return true;
	}

	private void atBlock(String[] words, class_2338 pos, String line) {
		String at = words[1] + " " + words[2] + " " + words[3], result = null;
		class_2680 state = server.method_8320(pos);
		boolean air = state.method_26204() == class_2248.AIR;
		switch (words[0]) {
			case "place" -> {
				if (!(item(words[4]) instanceof class_1747 blockItem)) result = "unknown item " + words[4];
				else if (!air) result = "occupied " + at;
				else if (!blockItem.place(new class_1750(server, pos))) result = "not placed " + at;
			}
			case "power" -> server.setPowerSource(pos, words[4].equals("on"));
			default -> {
				if (air) result = "no block at " + at;
				else if (words[0].equals("show")) result = show(pos, state);
				else if (words[0].equals("save")) result = save(pos, state, at);
				else act(words[0], pos, state);
			}
		}
		out.println(result != null ? result : "ok " + line);
	}

	private void act(String action, class_2338 pos, class_2680 state) {
		class_1657 player = server.player;
		switch (action) {
			case "break" -> server.method_8652(pos, class_2248.AIR.method_9564(), 3);
			case "attack" -> state.onBlockBreakStart(server, pos, player);
			case "shoot" -> state.onProjectileHit(server, new class_3965(pos), new class_1676());
			default -> {
				player.onGround = action.equals("step");
				if (player.onGround) state.method_26204().method_9591(server, pos, state, player);
				state.onEntityCollision(server, pos, player);
			}
		}
	}

	/** Lines: block ID active=V render=R shape=S opacity=N / power weak SIDE=N... / power strong ... / sky T / faces SIDE=B... / model M. */
	private String show(class_2338 pos, class_2680 state) {
		class_2960 id = class_7923.field_41175.getId(state.method_26204());
		String active = "none";
		List<String> values = new ArrayList<>();
		for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.values.entrySet()) {
			values.add(entry.getKey().getName() + "=" + entry.getValue());
			if (entry.getKey().getName().equals("active")) active = entry.getValue().toString();
		}
		boolean model = state.getRenderType() == class_2464.field_11458;
		String text = "block " + id + " active=" + active + " render=" + (model ? "MODEL" : "INVISIBLE") + " shape="
			+ (state.getCullingShape().isEmpty() ? "empty" : "full") + " opacity=" + state.getOpacity()
			// The neighbour on each side asks with the direction pointing from it toward this block.
			+ sides("\npower weak", side -> state.getWeakRedstonePower(server, pos, side.method_10153()))
			+ sides("\npower strong", side -> state.getStrongRedstonePower(server, pos, side.method_10153()));
		class_2586 blockEntity = client.method_8321(pos);
		if (blockEntity != null) text += "\nsky " + call(blockEntity, "getSkyType") + sides("\nfaces", side -> call(blockEntity, "shouldRenderFace", side));
		return model ? text + "\nmodel " + blockModel(id, values) : text;
	}

	private static String sides(String label, Function<class_2350, Object> value) {
		StringBuilder text = new StringBuilder(label);
		for (class_2350 side : class_2350.values()) text.append(' ').append(side).append('=').append(value.apply(side));
		return text.toString();
	}

	/** Lines: save id=TYPE KEY=VALUE... / loaded sky=T. */
	private String save(class_2338 pos, class_2680 state, String at) {
		class_2586 blockEntity = server.method_8321(pos);
		if (blockEntity == null) return "no block entity at " + at;
		Map<String, String> data = new LinkedHashMap<>();
		data.put("id", String.valueOf(class_7923.field_41181.getId(blockEntity.method_11017())));
		blockEntity.write(data::put);
		StringBuilder text = new StringBuilder("save");
		data.forEach((key, value) -> text.append(' ').append(key).append('=').append(value));
		class_2586 loaded = class_7923.field_41181.get(class_2960.method_60654(data.get("id"))).instantiate(pos, state);
		loaded.read(key -> Optional.ofNullable(data.get(key)));
		return text.append("\nloaded sky=").append(call(loaded, "getSkyType")).toString();
	}

	/** Lines: tab TITLE icon=ITEM, then entry ITEM model=M for each entry. */
	private void tab() {
		for (class_1761 group : class_7923.field_44687.values()) {
			out.println("tab " + text(group.displayName()) + " icon=" + class_7923.field_41178.getId(group.icon().get().getItem()));
			for (class_1792 item : group.items()) {
				class_2960 id = class_7923.field_41178.getId(item);
				JsonObject definition = json(id, "items");
				JsonElement model = definition != null && definition.get("model") instanceof JsonObject inner ? inner.get("model") : null;
				out.println("entry " + id + " model=" + (model != null ? model.getAsString() : "none"));
			}
		}
	}

	/** Lines: tooltip NAME, then tooltip LINE for each appended line. */
	private void tooltip(String itemId) {
		class_1792 item = item(itemId);
		if (item == null) {
			out.println("unknown item " + itemId);
			return;
		}
		List<class_2561> lines = new ArrayList<>(List.of(item.getName()));
		item.method_67187(new class_1799(item), null, null, lines::add, null);
		for (class_2561 line : lines) out.println("tooltip " + text(line));
	}

	/** The model that the blockstate file names for the first variant whose conditions the state's values meet. */
	private String blockModel(class_2960 id, List<String> values) {
		JsonObject blockstate = json(id, "blockstates");
		if (blockstate == null || !blockstate.has("variants")) return "none";
		variants:
		for (Map.Entry<String, JsonElement> variant : blockstate.getAsJsonObject("variants").entrySet()) {
			for (String condition : variant.getKey().split(",")) if (!condition.isEmpty() && !values.contains(condition)) continue variants;
			JsonElement model = variant.getValue();
			return (model.isJsonArray() ? model.getAsJsonArray().get(0) : model).getAsJsonObject().get("model").getAsString();
		}
		return "none";
	}

	private static class_1792 item(String id) { return class_7923.field_41178.get(class_2960.method_60654(id)); }

	/** Translates through assets/NS/lang/en_us.json, NS being the key's second part; an unknown key stays as it is. */
	private String text(class_2561 text) {
		String[] parts = text.getKey().split("\\.");
		JsonObject file = parts.length > 1 && langLoaded.add(parts[1]) ? json(class_2960.method_60655(parts[1], "en_us"), "lang") : null;
		if (file != null) file.entrySet().forEach(entry -> lang.put(entry.getKey(), entry.getValue().getAsString()));
		return text.render(lang);
	}

	/** assets/NS/FOLDER/PATH.json from the class path, or null. */
	private static JsonObject json(class_2960 id, String folder) {
		try (InputStream in = WorldCommands.class.getResourceAsStream("/assets/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json")) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			return null;
		}
	}

	/** Calls a public method of a mod object by name (the stand-ins do not import the mod). */
	private static Object call(Object target, String name, Object... args) {
		try {
			for (Method method : target.getClass().getMethods()) if (method.getName().equals(name) && method.getParameterCount() == args.length) return method.invoke(target, args);
		} catch (ReflectiveOperationException e) {
			return "error";
		}
		return "none";
	}
}
