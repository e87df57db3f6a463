// Stand-in for Minecraft 1.21.11's GpuSampler (class_12137): the stand-in GPU reads none of a sampler's settings.
package net.minecraft;

public class class_12137 {
}
