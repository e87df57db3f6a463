/*
 * Registers eight blocks, one block entity type shared by all of them, eight items and a creative
 * tab, each as a static final field. Java runs these initialisers in the order they are written
 * when the class is first initialised. So a field may only use fields declared above it:
 * SKY_BE_TYPE needs every block, each item needs its block, and the tab needs every item. Every
 * block and item goes through register or registerItem, which build a key from MOD_ID and the
 * given name. The same key is used to set up the settings and to register the result.
 */
package dev.valrodor.blockofsky;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2766;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class BlockOfSkyMod implements ModInitializer {
	public static final String MOD_ID = "blockofsky";

	/**
	 * Every registry id in this class is namespaced under MOD_ID, so all eight blocks and items
	 * share the blockofsky namespace.
	 */
	private static class_2960 id(String name) {
		return class_2960.method_60655(MOD_ID, name);
	}

	/**
	 * Builds the key first and hands it to the settings through method_63500 before the factory
	 * runs, so the block is constructed already knowing its key. It then registers that block
	 * under the same key and returns the value the registry call gives back.
	 */
	private static class_2248 register(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 props) {
		class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id(name));
		class_2248 block = factory.apply(props.method_63500(key));
		return class_2378.method_39197(class_7923.field_41175, key, block);
	}

	/**
	 * Works like register but for items: the key is given to the item settings through
	 * method_63686 before construction. Each item here reuses the name of its block.
	 */
	private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> factory, class_1792.class_1793 props) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, id(name));
		class_1792 item = factory.apply(props.method_63686(key));
		return class_2378.method_39197(class_7923.field_41178, key, item);
	}

	/**
	 * All eight blocks below use the same settings chain, including method_9629(1.5f, 6.0f); only
	 * the name and factory differ, so a change to those settings has to be repeated in each one.
	 */
	public static final class_2248 SKY_BLOCK = register(
		"sky_block",
		SkyBlock::new,
		class_4970.class_2251.method_9637()
			.method_31710(class_3620.field_16023)
			.method_51368(class_2766.field_12653)
			.method_29292()
			.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 VOID_BLOCK = register(
			"void_block",
			SkyBlock.VoidBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 GLITCH_SKY_BLOCK = register(
			"glitch_sky_block",
			SkyBlock.GlitchSkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 DAY_SKY_BLOCK = register(
			"day_sky_block",
			SkyBlock.DaySkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 NIGHT_SKY_BLOCK = register(
			"night_sky_block",
			SkyBlock.NightSkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 GLITCH_DAY_SKY_BLOCK = register(
			"glitch_day_sky_block",
			SkyBlock.GlitchDaySkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 GLITCH_NIGHT_SKY_BLOCK = register(
			"glitch_night_sky_block",
			SkyBlock.GlitchNightSkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	public static final class_2248 INTERACTIVE_SKY_BLOCK = register(
			"interactive_sky_block",
			InteractiveSkyBlock::new,
			class_4970.class_2251.method_9637()
					.method_31710(class_3620.field_16023)
					.method_51368(class_2766.field_12653)
					.method_29292()
					.method_9629(1.5f, 6.0f)
	);

	/**
	 * A single type creates SkyBlockEntity for all eight blocks, registered under the id
	 * sky_block. A new block whose method_10123 returns a SkyBlockEntity needs to be added to this
	 * list too.
	 */
	public static final class_2591<SkyBlockEntity> SKY_BE_TYPE = class_2378.method_10230(
		class_7923.field_41181,
		id("sky_block"),
		FabricBlockEntityTypeBuilder.create(SkyBlockEntity::new, SKY_BLOCK, VOID_BLOCK, GLITCH_SKY_BLOCK, DAY_SKY_BLOCK, NIGHT_SKY_BLOCK, GLITCH_DAY_SKY_BLOCK, GLITCH_NIGHT_SKY_BLOCK, INTERACTIVE_SKY_BLOCK).build()
	);

	/**
	 * Each item reuses its block's name. All of them are SkyBlockItem except the void block, which
	 * is a plain class_1747, and the glitch sky block, which is a GlitchSkyBlockItem.
	 */
	public static final class_1792 SKY_BLOCK_ITEM = registerItem(
			"sky_block",
			props -> new SkyBlockItem(SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 VOID_BLOCK_ITEM = registerItem(
			"void_block",
			props -> new class_1747(VOID_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 GLITCH_SKY_BLOCK_ITEM = registerItem(
			"glitch_sky_block",
			props -> new GlitchSkyBlockItem(GLITCH_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 DAY_SKY_BLOCK_ITEM = registerItem(
			"day_sky_block",
			props -> new SkyBlockItem(DAY_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 NIGHT_SKY_BLOCK_ITEM = registerItem(
			"night_sky_block",
			props -> new SkyBlockItem(NIGHT_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 GLITCH_DAY_SKY_BLOCK_ITEM = registerItem(
			"glitch_day_sky_block",
			props -> new SkyBlockItem(GLITCH_DAY_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 GLITCH_NIGHT_SKY_BLOCK_ITEM = registerItem(
			"glitch_night_sky_block",
			props -> new SkyBlockItem(GLITCH_NIGHT_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	public static final class_1792 INTERACTIVE_SKY_BLOCK_ITEM = registerItem(
			"interactive_sky_block",
			props -> new SkyBlockItem(INTERACTIVE_SKY_BLOCK, props),
			new class_1792.class_1793().method_63685()
	);

	/**
	 * The key is built on its own so that SKY_TAB can be registered under it.
	 */
	public static final class_5321<class_1761> SKY_TAB_KEY = class_5321.method_29179(
			class_7924.field_44688,
			id("sky_blocks")
	);
	/**
	 * The tab is titled from a translation key. Its icon supplier builds a fresh stack of
	 * SKY_BLOCK_ITEM each time it is called.
	 */
	public static final class_1761 SKY_TAB = class_2378.method_39197(
			class_7923.field_44687,
			SKY_TAB_KEY,
			class_1761.method_47307(class_1761.class_7915.field_41049, 0)
					.method_47321(class_2561.method_43471("itemGroup.blockofsky.sky_blocks"))
					.method_47320(() -> new class_1799(SKY_BLOCK_ITEM))
					.method_47317((params, output) -> {
						// Items are added in the same order as the item fields above, from the
						// plain sky block to the interactive one.
						output.method_45421(SKY_BLOCK_ITEM);
						output.method_45421(VOID_BLOCK_ITEM);
						output.method_45421(GLITCH_SKY_BLOCK_ITEM);
						output.method_45421(DAY_SKY_BLOCK_ITEM);
						output.method_45421(NIGHT_SKY_BLOCK_ITEM);
						output.method_45421(GLITCH_DAY_SKY_BLOCK_ITEM);
						output.method_45421(GLITCH_NIGHT_SKY_BLOCK_ITEM);
						output.method_45421(INTERACTIVE_SKY_BLOCK_ITEM);
					})
					.method_47324()
	);

	/**
	 * Left empty because the static initialisers above do all the registering. They run before
	 * this method, since the class must be initialised before an instance exists.
	 */
	@Override
	public void onInitialize() {
	}
}
