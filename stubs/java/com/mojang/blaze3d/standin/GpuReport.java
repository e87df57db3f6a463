// Stand-in only (no Minecraft counterpart): reports what the stand-in GPU drew this frame and what is still open.
package com.mojang.blaze3d.standin;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;

import java.util.*;

public final class GpuReport {
	private static final Set<GpuTexture> FRAME = new LinkedHashSet<>();

	private GpuReport() {
	}

	public static void beginFrame() {
		FRAME.forEach(texture -> texture.draws.clear());
		FRAME.clear();
	}

	/** Notes a texture cleared or drawn to this frame. */
	public static void touch(GpuTexture texture) { FRAME.add(texture); }

	/** Per texture cleared or drawn to since beginFrame: "texture LABEL WxH clear=#AARRGGBB" (or clear=none), then its draw lines. */
	public static List<String> frameLines() {
		List<String> lines = new ArrayList<>();
		for (GpuTexture texture : FRAME) {
			String clear = texture.clearColor == null ? "none" : String.format("#%08X", texture.clearColor);
			lines.add("texture " + texture.getLabel() + " " + texture.getWidth(0) + "x" + texture.getHeight(0) + " clear=" + clear);
			lines.addAll(texture.draws);
		}
		return lines;
	}

	/** The labels of the open buffers, then of the open textures. */
	public static List<String> openLabels() {
		List<String> labels = new ArrayList<>();
		RenderSystem.getDevice().buffers.forEach(buffer -> labels.add(buffer.getLabel()));
		RenderSystem.getDevice().textures.forEach(texture -> labels.add(texture.getLabel()));
		return labels;
	}
}
