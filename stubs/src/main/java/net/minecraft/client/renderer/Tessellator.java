/* Stand-in for Minecraft's Tessellator: owns the one BufferBuilder; drawing a batch sends nothing anywhere. */
package net.minecraft.client.renderer;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();

    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() {
        return INSTANCE;
    }

    public BufferBuilder func_178180_c() {
        return buffer;
    }

    /** Ends the batch; its vertex count stays readable on the buffer until the next begin. */
    public void func_78381_a() {
        buffer.hostDrawnVertices += buffer.hostVertexCount;
    }
}
