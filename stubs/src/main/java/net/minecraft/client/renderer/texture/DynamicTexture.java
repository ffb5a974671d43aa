/* Stand-in for Minecraft's DynamicTexture: a texture whose ARGB pixels the program writes; uploading does nothing here. */
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
    private final int[] data;

    public DynamicTexture(int width, int height) {
        this.data = new int[width * height];
    }

    public int[] func_110565_c() {
        return data;
    }

    /** Would upload the pixels to the GPU; the pixels array is already what the host reads. */
    public void func_110564_a() {
    }
}
