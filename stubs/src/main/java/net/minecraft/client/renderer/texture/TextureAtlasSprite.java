/* Stand-in for Minecraft's TextureAtlasSprite: there are no texture files, so every sprite is a blank 16x16 one-frame image. */
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private static final int SIZE = 16;

    private final int[][] frame = new int[1][SIZE * SIZE];

    public int func_110970_k() {
        return 1;
    }

    /** The frame's pixels (one mipmap level), all zero. */
    public int[][] func_147965_a(int frameIndex) {
        return frame;
    }

    public int func_94211_a() {
        return SIZE;
    }

    public int func_94216_b() {
        return SIZE;
    }
}
