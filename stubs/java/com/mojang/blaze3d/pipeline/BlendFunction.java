// Stand-in for Minecraft 1.21.11's BlendFunction: the translucent blend, accepted and not kept by the stand-in GPU.
package com.mojang.blaze3d.pipeline;

public class BlendFunction {
	public static final BlendFunction TRANSLUCENT = new BlendFunction();
}
