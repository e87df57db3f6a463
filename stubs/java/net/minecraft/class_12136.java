// Stand-in for Minecraft 1.21.11's SamplerCache (class_12136).
package net.minecraft;

import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;

public class class_12136 {
	/**
	 * Ignores every argument, unlike the game, whose samplers follow them.
	 */
	public class_12137 method_75293(AddressMode addressModeU, AddressMode addressModeV, FilterMode minFilter, FilterMode magFilter, boolean defaultLod) {
		return new class_12137();
	}
}
