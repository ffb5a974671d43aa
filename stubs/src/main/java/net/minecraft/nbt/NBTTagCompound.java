/* Stand-in for Minecraft's NBTTagCompound: named tags with typed getters that fall back to empty values. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

    // setTag
    public void func_74782_a(String key, NBTBase value) {
        if (value == null) throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        tags.put(key, value);
    }

    // setByte / setShort / setInteger / setBoolean
    public void func_74774_a(String key, byte value) { tags.put(key, new NBTPrimitive((byte) 1, value)); }
    public void func_74777_a(String key, short value) { tags.put(key, new NBTPrimitive((byte) 2, value)); }
    public void func_74768_a(String key, int value) { tags.put(key, new NBTPrimitive((byte) 3, value)); }
    public void func_74757_a(String key, boolean value) { func_74774_a(key, (byte) (value ? 1 : 0)); }

    // setString
    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTTagString(value));
    }

    // setIntArray
    public void func_74783_a(String key, int[] value) {
        tags.put(key, new NBTTagIntArray(value));
    }

    // hasKey
    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    // getKeySet
    public java.util.Set<String> func_150296_c() {
        return tags.keySet();
    }

    // removeTag
    public void func_82580_o(String key) {
        tags.remove(key);
    }

    // merge: the other tag's entries, copied, over this one's
    public void func_179237_a(NBTTagCompound other) {
        for (Map.Entry<String, NBTBase> e : other.tags.entrySet()) tags.put(e.getKey(), e.getValue().func_74737_b());
    }

    // Any number tag reads as any number type; anything else reads as 0.
    private int number(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTPrimitive ? ((NBTPrimitive) t).func_150287_d() : 0;
    }

    // getByte / getShort / getInteger / getBoolean
    public byte func_74771_c(String key) { return (byte) number(key); }
    public short func_74765_d(String key) { return (short) number(key); }
    public int func_74762_e(String key) { return number(key); }
    public boolean func_74767_n(String key) { return number(key) != 0; }

    // getString: "" when absent
    public String func_74779_i(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : "";
    }

    // getIntArray: empty when absent
    public int[] func_74759_k(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagIntArray ? ((NBTTagIntArray) t).func_150302_c() : new int[0];
    }

    // getCompoundTag: the stored compound (edits go into this tag), or a new unattached one
    public NBTTagCompound func_74775_l(String key) {
        NBTBase t = tags.get(key);
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    // getTagList: the stored list when its elements have the given type (or it is empty), else a new empty one
    public NBTTagList func_150295_c(String key, int type) {
        NBTBase t = tags.get(key);
        if (t instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) t;
            if (list.func_74745_c() == 0 || list.func_150303_d() == type) return list;
        }
        return new NBTTagList();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) copy.tags.put(e.getKey(), e.getValue().func_74737_b());
        return copy;
    }

    // Binary form (used for packets and saved world data): per entry type id, name, payload; a 0 byte ends it.
    public void hostWrite(DataOutput out) throws IOException {
        write(out);
    }

    public static NBTTagCompound hostRead(DataInput in) throws IOException {
        NBTTagCompound tag = new NBTTagCompound();
        byte id;
        while ((id = in.readByte()) != 0) {
            String key = readString(in);
            tag.tags.put(key, read(id, in));
        }
        return tag;
    }

    @Override
    void write(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            writeString(out, e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
}
