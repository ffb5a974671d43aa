/* Stand-in for Minecraft's NBTPrimitive: one class for the byte, short and int tags (told apart by id). */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Covers only ids 1 to 3, and Minecraft's long, float and double number tags have no counterpart
 * here.
 */
public class NBTPrimitive extends NBTBase {
    private final byte id;
    private final int value;

    NBTPrimitive(byte id, int value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return id;
    }

    // getInt / getShort / getByte
    public int func_150287_d() {
        return value;
    }

    @Override
    public NBTBase func_74737_b() {
        return this; // immutable
    }

    @Override
    void write(DataOutput out) throws IOException {
        if (id == 1) out.writeByte(value);
        else if (id == 2) out.writeShort(value);
        else out.writeInt(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value == value;
    }

    @Override
    public int hashCode() {
        return id * 31 + value;
    }

    @Override
    public String toString() {
        return value + (id == 1 ? "b" : id == 2 ? "s" : "");
    }
}
