/* Stand-in for Minecraft's BufferBuilder: vertices are counted per batch, not stored. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /** GL draw mode and number of finished vertices of the batch begun last. */
    public int hostMode;
    public int hostVertexCount;
    /** Vertices of every batch drawn since the host last cleared it (one frame holds several batches). */
    public int hostDrawnVertices;
    /** The colour (r, g, b, a) given to the last vertex, so a renderer's tint can be read back. */
    public float[] hostColor;

    public void func_181668_a(int mode, VertexFormat format) {
        hostMode = mode;
        hostVertexCount = 0;
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        return this;
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        hostColor = new float[]{r, g, b, a};
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        return this;
    }

    public void func_181675_d() {
        hostVertexCount++;
    }
}
