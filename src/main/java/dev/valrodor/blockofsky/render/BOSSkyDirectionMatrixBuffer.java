/*
 * Owns one GPU uniform buffer that holds a single std140 mat4. Each getBuffer call overwrites it
 * with the given matrix and returns the same full-size slice, so the latest write is what the
 * slice reads.
 */
package dev.valrodor.blockofsky.render;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.buffers.Std140SizeCalculator;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.joml.Matrix4f;
import org.lwjgl.system.MemoryStack;

@Environment(EnvType.CLIENT)
public class BOSSkyDirectionMatrixBuffer implements AutoCloseable {
    /**
     * This is the std140 size of one mat4, used for both the buffer and its slice.
     */
    public static final int SIZE = new Std140SizeCalculator().putMat4f().get();

    private final GpuBuffer buffer;
    private final GpuBufferSlice bufferSlice;

    public BOSSkyDirectionMatrixBuffer(String name) {
        // The COPY_DST usage lets writeToBuffer replace the contents. The buffer is created once
        // here and freed by close.
        this.buffer = RenderSystem.getDevice().createBuffer(() -> "Sky direction matrix UBO " + name, GpuBuffer.USAGE_UNIFORM | GpuBuffer.USAGE_COPY_DST, SIZE);
        this.bufferSlice = buffer.slice(0, SIZE);
    }

    public GpuBufferSlice getBuffer(Matrix4f skyDirectionMatrix) {
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // The std140 bytes are staged on the MemoryStack and must be written before the stack
            // frame pops when the try block ends.
            ByteBuffer byteBuffer = Std140Builder.onStack(stack, SIZE).putMat4f(skyDirectionMatrix).get();
            RenderSystem.getDevice().createCommandEncoder().writeToBuffer(buffer.slice(), byteBuffer);
        }
        return bufferSlice;
    }

    @Override
    public void close() {
        buffer.close();
    }
}
