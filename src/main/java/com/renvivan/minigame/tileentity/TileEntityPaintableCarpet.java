package com.renvivan.minigame.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * The 16x16 ARGB pixels (row-major, y*16+x) painted on a carpet. The dirty flag tells the
 * renderer to rebuild its texture after the pixels change.
 */
public class TileEntityPaintableCarpet extends TileEntitySynced {
    private int[] pixels = whiteCanvas();
    private boolean textureDirty = true;

    static int[] whiteCanvas() {
        int[] canvas = new int[256];
        java.util.Arrays.fill(canvas, 0xFFFFFFFF);
        return canvas;
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] pixels) {
        // A short or missing array keeps the canvas at its full 256 entries, as the renderer needs.
        this.pixels = whiteCanvas();
        if (pixels != null) System.arraycopy(pixels, 0, this.pixels, 0, Math.min(256, pixels.length));
        textureDirty = true;
    }

    public boolean isTextureDirty() {
        return textureDirty;
    }

    public void clearTextureDirty() {
        textureDirty = false;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74783_a("pixels", pixels);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("pixels")) setPixels(compound.func_74759_k("pixels"));
    }
}
