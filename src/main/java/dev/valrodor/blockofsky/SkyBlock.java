/*
 * Base for every sky block. It holds a boolean ACTIVE state, true by default, and creates a
 * SkyBlockEntity whose SkyType each nested subclass chooses. ACTIVE is kept as the inverse of
 * level.method_49803 at the block's position: it is set at placement and, where method_8608 is
 * false, re-checked on each method_9612 call. While ACTIVE, the shape is empty and method_9604
 * returns field_11455; otherwise it returns field_11458 and the shape is inherited. Both update
 * hooks also pass the notice on to SkyBlockEntity.neighborChanged.
 */
package dev.valrodor.blockofsky;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_10225;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jspecify.annotations.Nullable;

public class SkyBlock extends class_2237 {
	public static final MapCodec<SkyBlock> CODEC = method_54094(SkyBlock::new);
	/**
	 * Shared by this class and InteractiveSkyBlock, whose signal output and blink logic read and
	 * write it.
	 */
	public static final class_2746 ACTIVE = class_2746.method_11825("active");

	public SkyBlock(class_4970.class_2251 settings) {
		super(settings);
		// The default state sets ACTIVE to true, which relies on method_9515 adding ACTIVE to the
		// state builder.
		this.method_9590(this.method_9564().method_11657(ACTIVE, true));
	}

	@Override
	public MapCodec<? extends class_2237> method_53969() { return CODEC; }

	@Override
	public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
		return new SkyBlockEntity(SkyBlockEntity.SkyType.Overworld, blockPos, blockState);
	}

	// Placed while powered, the block starts inactive
	@Override
	public class_2680 method_9605(final class_1750 ctx) {
		boolean powered = ctx.method_8045().method_49803(ctx.method_8037());
		// For example, if method_49803 is true at the placement position, the block starts with
		// ACTIVE false.
		return this.method_9564().method_11657(ACTIVE, !powered);
	}

	@Override
	protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks, class_2338 pos, class_2350 directionToNeighbour, class_2338 neighbourPos, class_2680 neighbourState, class_5819 random) {
		// Every method_9559 update is passed to the block entity. The state returned is whatever
		// the superclass gives back.
		if (level.method_8321(pos) instanceof SkyBlockEntity skyBlockEntity) {
			skyBlockEntity.neighborChanged();
		}
		return super.method_9559(state, level, ticks, pos, directionToNeighbour, neighbourPos, neighbourState, random);
	}

	@Override
	protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 sourceBlock, @Nullable class_9904 wireOrientation, boolean notify) {
		super.method_9612(state, level, pos, sourceBlock, wireOrientation, notify);
		if (level.method_8321(pos) instanceof SkyBlockEntity skyBlockEntity) {
			skyBlockEntity.neighborChanged();
		}

		// ACTIVE only changes where level.method_8608() is false; the block entity notice above
		// runs either way.
		if (!level.method_8608()) {
			boolean hasSignal = level.method_49803(pos);
			// ACTIVE equal to hasSignal means it is out of step with the inverse rule. For
			// example, ACTIVE true while a signal is present is written as false, passing 2 to
			// method_8652.
			if (state.method_11654(ACTIVE) == hasSignal) {
				level.method_8652(pos, state.method_11657(ACTIVE, !hasSignal), 2);
			}
		}
	}

	@Override
	protected boolean method_9579(class_2680 state) { return true; }
	@Override
	protected int method_9505(class_2680 state) { return 0; }
	@Override
	protected class_2464 method_9604(class_2680 state) {
		// Switches with ACTIVE, so every toggle, including the blinks in InteractiveSkyBlock,
		// changes this value.
		return state.method_11654(ACTIVE) ? class_2464.field_11455 : class_2464.field_11458;
	}
	@Override
	protected boolean method_9526(class_2680 state) { return false; }
	@Override
	protected class_265 method_9571(class_2680 state) {
		// The empty shape applies only while ACTIVE; an inactive block falls back to the
		// superclass shape.
		return state.method_11654(ACTIVE) ? class_259.method_1073() : super.method_9571(state);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(ACTIVE);
	}

	public static class VoidBlock extends SkyBlock {
		public VoidBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.Void, blockPos, blockState);
		}

		@Override
		protected int method_9505(class_2680 state) { return super.method_9579(state) ? 0 : 1; }
	}

	/**
	 * This class and the two after it differ from SkyBlock only in the SkyType passed to
	 * SkyBlockEntity.
	 */
	public static class GlitchSkyBlock extends SkyBlock {
		public GlitchSkyBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.GlitchOverworld, blockPos, blockState);
		}
	}

	public static class DaySkyBlock extends SkyBlock {
		public DaySkyBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.Day, blockPos, blockState);
		}
	}

	public static class NightSkyBlock extends SkyBlock {
		public NightSkyBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.Night, blockPos, blockState);
		}
	}

	/**
	 * The glitch day and glitch night variants also change nothing but the SkyType they pass to
	 * SkyBlockEntity.
	 */
	public static class GlitchDaySkyBlock extends SkyBlock {
		public GlitchDaySkyBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.GlitchDay, blockPos, blockState);
		}
	}

	public static class GlitchNightSkyBlock extends SkyBlock {
		public GlitchNightSkyBlock(class_4970.class_2251 settings) { super(settings); }

		@Override
		public class_2586 method_10123(final class_2338 blockPos, final class_2680 blockState) {
			return new SkyBlockEntity(SkyBlockEntity.SkyType.GlitchNight, blockPos, blockState);
		}
	}
}
