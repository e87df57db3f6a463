// Stand-in for Minecraft 1.21.11's FilterMode.
package com.mojang.blaze3d.textures;

public enum FilterMode {
	NEAREST, LINEAR
}
