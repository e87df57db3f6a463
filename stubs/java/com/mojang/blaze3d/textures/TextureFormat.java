// Stand-in for Minecraft 1.21.11's TextureFormat.
package com.mojang.blaze3d.textures;

public enum TextureFormat {
	RGBA8, DEPTH32
}
