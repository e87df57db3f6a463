// Stand-in for Minecraft 1.21.11's World (class_1937): blocks, block entities, power, scheduled ticks, time.
package net.minecraft;

import java.util.*;

public abstract class class_1937 implements class_4538, class_10225 {
	private record ScheduledTick(class_2338 pos, class_2248 block, long due, long order) {}

	private final Map<class_2338, class_2680> states = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
	private final Set<class_2338> powerSources = new HashSet<>();
	private final PriorityQueue<ScheduledTick> ticks = new PriorityQueue<>(Comparator.comparingLong(ScheduledTick::due).thenComparingLong(ScheduledTick::order));
	private final class_12205 environment = new class_12205(this);
	private final boolean client;
	protected class_1937 follower; // repeats each block change of this world
	private long time, tickOrder;
	protected long timeOfDay;

	protected class_1937(boolean client) { this.client = client; }

	public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2248.AIR.method_9564()); }
	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }
	public Collection<class_2586> standInBlockEntities() { return blockEntities.values(); }
	public class_2874 method_8597() { return class_2874.OVERWORLD; }
	public boolean method_8608() { return client; }
	public long method_75260() { return time; }
	public long getTimeOfDay() { return timeOfDay; }
	public void setTimeOfDay(long timeOfDay) { this.timeOfDay = timeOfDay; }
	/**
	 * Always 0 here, so it never rains; the game returns its interpolated rain level.
	 */
	public float method_8430(float partialTick) { return 0; }
	public class_12205 method_75728() { return environment; }

	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		class_2680 old = method_8320(pos);
		if (old == state) return false;
		if (state.method_26204() == class_2248.AIR) states.remove(pos);
		else states.put(pos, state);
		class_2586 blockEntity = blockEntities.get(pos);
		if (blockEntity != null && old.method_26204() == state.method_26204()) blockEntity.setCachedState(state);
		else {
			if (blockEntity != null) blockEntities.remove(pos).method_11012();
			if (state.method_26204() instanceof class_2237 provider) {
				blockEntities.put(pos, blockEntity = provider.method_10123(pos, state));
				blockEntity.method_31662(this);
			}
		}
		if (follower != null) follower.method_8652(pos, state, flags);
		// Shape updates run whatever the flags and without a depth limit here; the game skips them
		// under flag 16 and stops at depth 512.
		for (class_2350 direction : class_2350.values()) {
			class_2338 neighborPos = pos.method_10093(direction);
			class_2680 neighbor = method_8320(neighborPos);
			class_2680 updated = neighbor.method_26204().method_9559(neighbor, this, this, neighborPos, direction.method_10153(), pos, state, null);
			if (updated != neighbor) method_8652(neighborPos, updated, 2);
		}
		if ((flags & 1) != 0) updateNeighbors(pos, state.method_26204());
		return true;
	}

	private void updateNeighbors(class_2338 pos, class_2248 sourceBlock) {
		for (class_2350 direction : class_2350.values()) {
			class_2338 neighborPos = pos.method_10093(direction);
			class_2680 neighbor = method_8320(neighborPos);
			neighbor.method_26204().method_9612(neighbor, this, neighborPos, sourceBlock, null, false);
		}
	}

	/** Switches a redstone source (like a lever) at pos; its neighbours get neighbour updates. */
	public void setPowerSource(class_2338 pos, boolean on) {
		if (on ? powerSources.add(pos) : powerSources.remove(pos)) updateNeighbors(pos, class_2248.AIR);
	}

	/**
	 * Counts only switched sources and neighbours' weak power; the game also counts power
	 * conducted through solid blocks.
	 */
	public boolean method_49803(class_2338 pos) {
		for (class_2350 direction : class_2350.values()) {
			class_2338 emitter = pos.method_10093(direction);
			if (powerSources.contains(emitter) || method_8320(emitter).getWeakRedstonePower(this, emitter, direction) > 0) return true;
		}
		return false;
	}

	public void method_64310(class_2338 pos, class_2248 block, int delay) { ticks.add(new ScheduledTick(pos, block, time + delay, tickOrder++)); }

	/** Game time and time of day advance by one, due scheduled ticks run, attributes follow the new time. */
	public void tick() {
		time++;
		timeOfDay++;
		while (!ticks.isEmpty() && ticks.peek().due() <= time) {
			ScheduledTick tick = ticks.poll();
			class_2680 state = method_8320(tick.pos());
			// A null random is passed here, where the game passes the world's random.
			if (state.method_26204() == tick.block()) tick.block().method_9588(state, (class_3218) this, tick.pos(), null);
		}
		environment.method_76405();
	}
}
