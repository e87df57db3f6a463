// Stand-in for Minecraft 1.21.11's BlendFunction: the named blend modes as plain values.
package com.mojang.blaze3d.pipeline;

public enum BlendFunction {
	TRANSLUCENT, ADDITIVE, LIGHTNING, OVERLAY
}
