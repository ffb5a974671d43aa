/* Stand-in for Minecraft's WorldSavedData: named data a MapStorage keeps and saves when marked dirty. */
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    public final String field_76190_i;
    boolean dirty;

    public WorldSavedData(String name) {
        this.field_76190_i = name;
    }

    // readFromNBT
    public abstract void func_76184_a(NBTTagCompound nbt);

    // writeToNBT
    public abstract NBTTagCompound func_189551_b(NBTTagCompound compound);

    // markDirty: written on the next save
    public void func_76185_a() {
        dirty = true;
    }
}
