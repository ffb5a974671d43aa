/* Stand-in for Minecraft's NBTTagString: a string tag. */
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private final String data;

    public NBTTagString(String data) {
        if (data == null) throw new NullPointerException("Null string not allowed");
        this.data = data;
    }

    // getString
    public String func_150285_a_() {
        return data;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }

    @Override
    public NBTBase func_74737_b() {
        return this; // immutable
    }

    @Override
    void write(DataOutput out) throws IOException {
        // An int length and plain UTF-8, where Minecraft uses writeUTF, so the two binary forms
        // differ.
        writeString(out, data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
