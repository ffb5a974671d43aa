/* Stand-in for Minecraft's NBTBase: one tag of the NBT tree, with its type id and a simple binary form. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public abstract class NBTBase {
    // getId: 1 byte, 2 short, 3 int, 8 string, 9 list, 10 compound, 11 int array (Minecraft's numbering)
    public abstract byte func_74732_a();

    // copy: a deep copy
    public abstract NBTBase func_74737_b();

    abstract void write(DataOutput out) throws IOException;

    // Reads the payload of a tag whose type id was already read.
    static NBTBase read(byte id, DataInput in) throws IOException {
        switch (id) {
            case 1: return new NBTPrimitive(id, in.readByte());
            case 2: return new NBTPrimitive(id, in.readShort());
            case 3: return new NBTPrimitive(id, in.readInt());
            case 8: return new NBTTagString(readString(in));
            case 9: return NBTTagList.readList(in);
            case 10: return NBTTagCompound.hostRead(in);
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new NBTTagIntArray(a);
            }
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }

    // Length-prefixed UTF-8, so strings longer than writeUTF's 64 KiB limit (scripts, pixel data) survive.
    static void writeString(DataOutput out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    static String readString(DataInput in) throws IOException {
        byte[] b = new byte[in.readInt()];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }
}
