package com.renvivan.minigame.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Six faces of 16x16 ARGB pixels for the paintable block and slab, numbered as
 * TileEntityPaintableRenderer and GuiColorPicker number them (0 top, 1 bottom, then the sides).
 */
public class TileEntityPaintable extends TileEntitySynced {
    private final int[][] faces = new int[6][];

    public TileEntityPaintable() {
        for (int f = 0; f < 6; f++) faces[f] = TileEntityPaintableCarpet.whiteCanvas();
    }

    public int[] getFacePixels(int face) {
        return faces[face];
    }

    /**
     * HandlerUpdateBlockConfig does not notify for this tile, so it saves and syncs itself.
     */
    public void setAllFaces(int[][] allFaces) {
        readFaces(allFaces);
        sync();
    }

    private void readFaces(int[][] allFaces) {
        for (int f = 0; f < 6; f++) {
            faces[f] = TileEntityPaintableCarpet.whiteCanvas();
            int[] src = allFaces[f];
            if (src != null) System.arraycopy(src, 0, faces[f], 0, Math.min(256, src.length));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        for (int f = 0; f < 6; f++) compound.func_74783_a("face" + f, faces[f]);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        int[][] read = new int[6][];
        for (int f = 0; f < 6; f++) read[f] = compound.func_74764_b("face" + f) ? compound.func_74759_k("face" + f) : null;
        readFaces(read);
    }
}
