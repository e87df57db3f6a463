// Stand-in for Minecraft 1.21.11's MappableRingBuffer (class_11285): a ring of 3 GPU buffers of one size.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Supplier;

public class class_11285 implements AutoCloseable {
	private final GpuBuffer[] buffers = new GpuBuffer[3];
	private int current;

	public class_11285(Supplier<String> label, int usage, int size) {
		for (int i = 0; i < buffers.length; i++) {
			int number = i;
			buffers[i] = RenderSystem.getDevice().createBuffer(() -> label.get() + " #" + number, usage, size);
		}
	}

	public GpuBuffer method_71119() { return buffers[current]; }
	public void method_71121() { current = (current + 1) % buffers.length; }
	public int method_71312() { return (int) buffers[0].size(); }

	public void close() {
		for (GpuBuffer buffer : buffers) {
			buffer.close();
		}
	}
}
