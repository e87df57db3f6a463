// Stand-in for Minecraft 1.21.11's UniformType.
package com.mojang.blaze3d.shaders;

public enum UniformType {
	UNIFORM_BUFFER
}
