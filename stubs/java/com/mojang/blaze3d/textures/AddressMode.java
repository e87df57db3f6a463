// Stand-in for Minecraft 1.21.11's AddressMode.
package com.mojang.blaze3d.textures;

public enum AddressMode {
	REPEAT, CLAMP_TO_EDGE
}
