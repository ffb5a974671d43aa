/* Stand-in for Minecraft's NBTTagList: an ordered list of tags that all share one type. */
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    // appendTag: the first tag fixes the list's type; a tag of another type is dropped, as in Minecraft
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        tags.add(tag);
    }

    // tagCount
    public int func_74745_c() {
        return tags.size();
    }

    // getTagType
    public int func_150303_d() {
        return tagType;
    }

    // getCompoundTagAt: an empty compound when out of range or not a compound list
    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tagType == 10) return (NBTTagCompound) tags.get(i);
        return new NBTTagCompound();
    }

    // getStringTagAt: "" when out of range or not a string list
    public String func_150307_f(int i) {
        if (i >= 0 && i < tags.size() && tagType == 8) return ((NBTTagString) tags.get(i)).func_150285_a_();
        return "";
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase t : tags) copy.func_74742_a(t.func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    static NBTTagList readList(DataInput in) throws IOException {
        NBTTagList list = new NBTTagList();
        byte type = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) list.func_74742_a(read(type, in));
        return list;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) sb.append(i == 0 ? "" : ",").append(tags.get(i));
        return sb.append(']').toString();
    }
}
