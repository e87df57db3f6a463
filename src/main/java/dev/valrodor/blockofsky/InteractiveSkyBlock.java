/*
 * Variant of SkyBlock that starts a blink wave from method_9606 (given a player), from method_9591
 * and method_9548 (given an entity) and from method_19286 (given a projectile hit). triggerWave
 * walks outward, breadth-first, through connected InteractiveSkyBlocks up to MAX_DISTANCE rings,
 * and scheduleBlink records an end tick per position in the shared OFF_UNTIL_TICK map and
 * schedules a tick. At that tick, method_9588 sets ACTIVE false until the end tick passes, then
 * sets it true again. While inactive, the block gives signal 15 to any asker that is not itself an
 * InteractiveSkyBlock. ENTITY_LAST_STANDING_POS limits each entity to one wave per new position.
 */
package dev.valrodor.blockofsky;

import com.mojang.serialization.MapCodec;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.class_10774;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jspecify.annotations.Nullable;

public class InteractiveSkyBlock extends SkyBlock {
	public static final MapCodec<InteractiveSkyBlock> CODEC = method_54094(InteractiveSkyBlock::new);

	/**
	 * Times are in ticks. A block at ring d turns off after 4 + 3d ticks and comes back 6 ticks
	 * later. For example, ring 2 turns off 10 ticks after the trigger and on again after 16.
	 */
	private static final int BASE_DELAY = 4;
	private static final int DELAY_PER_DISTANCE = 3;
	private static final int MAX_DISTANCE = 6;
	private static final int OFF_DURATION = 6;

	/**
	 * Weak keys let an entity's entry go once nothing else refers to the entity. The value is the
	 * last position that started a wave for that entity.
	 */
	private static final Map<class_1297, class_2338> ENTITY_LAST_STANDING_POS = new WeakHashMap<>();

	public InteractiveSkyBlock(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	public MapCodec<? extends class_2237> method_53969() {
		return CODEC;
	}

	@Override
	public class_2586 method_10123(class_2338 blockPos, class_2680 blockState) {
		return new SkyBlockEntity(SkyBlockEntity.SkyType.Overworld, blockPos, blockState);
	}

	/**
	 * Unlike SkyBlock, super is not called, so a signal at this position never flips ACTIVE; only
	 * method_9588 changes it here.
	 */
	@Override
	protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify) {
		if (level.method_8321(pos) instanceof SkyBlockEntity skyBlockEntity) {
			skyBlockEntity.neighborChanged();
		}
	}

	@Override
	protected void method_9606(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
		super.method_9606(state, level, pos, player);
		if (level instanceof class_3218 serverLevel) {
			triggerWave(serverLevel, pos, 0);
		}
	}

	@Override
	public void method_9591(class_1937 level, class_2338 pos, class_2680 onState, class_1297 entity) {
		super.method_9591(level, pos, onState, entity);
		if (level instanceof class_3218 serverLevel) {
			class_2338 posKey = pos.method_10062();
			class_2338 lastPos = ENTITY_LAST_STANDING_POS.get(entity);
			// Only a change of position triggers: the same entity reported again at the stored
			// position does nothing.
			if (!posKey.equals(lastPos)) {
				ENTITY_LAST_STANDING_POS.put(entity, posKey);
				triggerWave(serverLevel, pos, 0);
			}
		}
	}

	@Override
	protected void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity, class_10774 effectApplier, boolean isPrecise) {
		super.method_9548(state, level, pos, entity, effectApplier, isPrecise);
		if (level instanceof class_3218 serverLevel) {
			// When method_24828 is false the entry is dropped, so the next time it is true, even
			// on the same block, a new wave starts.
			if (entity.method_24828()) {
				class_2338 posKey = pos.method_10062();
				class_2338 lastPos = ENTITY_LAST_STANDING_POS.get(entity);
				if (!posKey.equals(lastPos)) {
					ENTITY_LAST_STANDING_POS.put(entity, posKey);
					triggerWave(serverLevel, pos, 0);
				}
			} else {
				ENTITY_LAST_STANDING_POS.remove(entity);
			}
		}
	}

	@Override
	protected void method_19286(class_1937 level, class_2680 state, class_3965 hit, class_1676 projectile) {
		super.method_19286(level, state, hit, projectile);
		if (level instanceof class_3218 serverLevel) {
			// The wave starts at the position taken from the hit result, because this method has
			// no position parameter.
			triggerWave(serverLevel, hit.method_17777(), 0);
		}
	}

	/**
	 * Holds the tick at which each position may turn active again. method_9588 removes an entry
	 * once its time is up or the block has been replaced.
	 */
	private static final Map<class_2338, Long> OFF_UNTIL_TICK = new HashMap<>();

	// Breadth-first spread through connected interactive blocks, each ring blinking a little later
	private void triggerWave(class_3218 level, class_2338 origin, int startDistance) {
		class_2680 originState = level.method_8320(origin);
		// A wave only starts if the origin is still an InteractiveSkyBlock.
		if (!(originState.method_26204() instanceof InteractiveSkyBlock)) return;

		Set<class_2338> visited = new HashSet<>();
		ArrayDeque<class_2338> queue = new ArrayDeque<>();
		class_2338 originKey = origin.method_10062();
		visited.add(originKey);
		queue.add(originKey);

		// The origin blinks at startDistance. Starting from 0, that gives a 4-tick delay.
		scheduleBlink(level, origin, startDistance);

		int distance = startDistance;
		while (!queue.isEmpty() && distance < MAX_DISTANCE) {
			// Each outer pass handles one ring. ringSize fixes the ring's size before its
			// neighbours are queued behind it.
			int ringSize = queue.size();
			distance++;
			for (int i = 0; i < ringSize; i++) {
				class_2338 current = queue.poll();
				for (class_2350 direction : class_2350.values()) {
					class_2338 neighborPos = current.method_10093(direction).method_10062();
					// A position is marked visited when it is queued, so each block is scheduled
					// once per wave even when several neighbours reach it. For example, in a line
					// A-B-C started at A, B is scheduled at ring 1 with a 7-tick delay and C at
					// ring 2 with a 10-tick delay.
					if (visited.contains(neighborPos)) continue;
					class_2680 neighborState = level.method_8320(neighborPos);
					if (neighborState.method_26204() instanceof InteractiveSkyBlock) {
						visited.add(neighborPos);
						queue.add(neighborPos);
						scheduleBlink(level, neighborPos, distance);
					}
				}
			}
		}
	}

	/**
	 * Overlapping waves never shorten a window: only a later end tick replaces the stored one.
	 * Every call still schedules its own tick, and an early tick simply finds the time not yet up.
	 */
	private void scheduleBlink(class_3218 level, class_2338 pos, int distance) {
		int offDelay = BASE_DELAY + distance * DELAY_PER_DISTANCE;
		class_2338 key = pos.method_10062();
		long newOffUntil = level.method_75260() + offDelay + OFF_DURATION;
		Long existingOffUntil = OFF_UNTIL_TICK.get(key);
		if (existingOffUntil == null || newOffUntil > existingOffUntil) {
			OFF_UNTIL_TICK.put(key, newOffUntil);
		}
		level.method_64310(pos, this, offDelay);
	}

	/**
	 * Runs at each scheduled tick. While the stored end tick lies ahead, it turns ACTIVE off and
	 * reschedules itself; once the end tick is reached, it clears the entry and turns ACTIVE on.
	 */
	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		class_2680 currentState = level.method_8320(pos);
		class_2338 key = pos.method_10062();
		// The block was replaced after scheduling, so its entry is dropped and nothing is changed.
		if (!(currentState.method_26204() instanceof InteractiveSkyBlock)) {
			OFF_UNTIL_TICK.remove(key);
			return;
		}
		Long offUntil = OFF_UNTIL_TICK.get(key);
		// A missing entry (an earlier tick finished this blink, or the map lost it in a reload or to
		// the same position in another level) counts as time up, so no block stays off.
		long remaining = offUntil == null ? 0 : offUntil - level.method_75260();
		if (remaining <= 0) {
			OFF_UNTIL_TICK.remove(key);
			// The state is only written when ACTIVE actually changes.
			if (!currentState.method_11654(ACTIVE)) {
				level.method_8652(pos, currentState.method_11657(ACTIVE, true), 3);
			}
		} else {
			if (currentState.method_11654(ACTIVE)) {
				level.method_8652(pos, currentState.method_11657(ACTIVE, false), 3);
			}
			// Rescheduling for exactly the remaining ticks wakes the block at the end tick, where
			// remaining is 0 and it turns back on.
			level.method_64310(pos, this, (int) remaining);
		}
	}

	@Override
	protected boolean method_9506(class_2680 state) {
		return true;
	}
	// Other interactive blocks get no signal, so a wave cannot power its own neighbours
	@Override
	protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
		// direction points from the asking block toward this one, so the asker stands on the
		// opposite side.
		class_2338 requesterPos = pos.method_10093(direction.method_10153());
		class_2680 requesterState = level.method_8320(requesterPos);
		if (requesterState.method_26204() instanceof InteractiveSkyBlock) {
			return 0;
		}
		// The output is the inverse of ACTIVE: 15 while the block is blinked off and 0 while it is
		// active.
		return state.method_11654(ACTIVE) ? 0 : 15;
	}
	@Override
	protected int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
		// Returns the same value as method_9524, so both queries follow the same rule, including
		// the zero for interactive neighbours.
		return this.method_9524(state, level, pos, direction);
	}
}
