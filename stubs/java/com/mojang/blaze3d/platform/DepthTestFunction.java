// Stand-in for Minecraft 1.21.11's DepthTestFunction.
package com.mojang.blaze3d.platform;

public enum DepthTestFunction {
	LEQUAL_DEPTH_TEST
}
