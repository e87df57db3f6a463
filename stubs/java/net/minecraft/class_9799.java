// Stand-in for Minecraft 1.21.11's BufferAllocator (class_9799): a growing direct byte buffer handed out front to back.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class class_9799 implements AutoCloseable {
	ByteBuffer bytes;
	int used;

	public class_9799(int size) {
		bytes = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}

	/** Reserves count bytes and returns their offset; growing copies the bytes in use. */
	int allocate(int count) {
		if (used + count > bytes.capacity()) {
			ByteBuffer bigger = ByteBuffer.allocateDirect(Math.max(bytes.capacity() * 2, used + count)).order(ByteOrder.nativeOrder());
			bytes = bigger.put(0, bytes, 0, used);
		}
		used += count;
		return used - count;
	}

	ByteBuffer view(int offset, int length) { return bytes.slice(offset, length).order(ByteOrder.nativeOrder()); }

	public void close() {
	}
}
