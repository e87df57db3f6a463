// Stand-in for Minecraft 1.21.11's AbstractTexture (class_1044): a GPU texture and its view.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public abstract class class_1044 {
	protected GpuTexture field_56974;
	protected GpuTextureView field_60597;

	public GpuTextureView method_71659() { return field_60597; }
}
