// Stand-in for Minecraft 1.21.11's GpuSampler (class_12137): a sampler's settings.
package net.minecraft;

import com.mojang.blaze3d.textures.AddressMode;
import com.mojang.blaze3d.textures.FilterMode;

public record class_12137(AddressMode addressModeU, AddressMode addressModeV, FilterMode minFilter, FilterMode magFilter, boolean defaultLod) {
}
