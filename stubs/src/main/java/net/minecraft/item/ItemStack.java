/* Stand-in for Minecraft's ItemStack: an item with count, metadata and an optional NBT tag. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
    // EMPTY: the stack of nothing
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int meta;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public ItemStack(Block block) {
        this(block, 1, 0);
    }

    public ItemStack(Block block, int count) {
        this(block, count, 0);
    }

    public ItemStack(Block block, int count, int meta) {
        this(Item.func_150898_a(block), count, meta);
    }

    /** Reads the form func_77955_b writes; an unknown id gives an empty stack. */
    public ItemStack(NBTTagCompound nbt) {
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74771_c("Count"), nbt.func_74765_d("Damage"));
        if (nbt.func_74764_b("tag")) tag = nbt.func_74775_l("tag").func_74737_b();
    }

    // writeToNBT
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        ResourceLocation name = item == null ? null : item.getRegistryName();
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) count);
        nbt.func_74777_a("Damage", (short) meta);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    // isEmpty
    public boolean func_190926_b() {
        // Only a null item or a count of 0 or less makes a stack empty here, while Minecraft also
        // treats the air item and metadata outside -32768 to 65535 as empty.
        return item == null || count <= 0;
    }

    // getItem: null for an empty stack
    public Item func_77973_b() {
        // An empty stack gives null here, where Minecraft gives the air item, so callers must
        // check for null.
        return func_190926_b() ? null : item;
    }

    // getCount / setCount / grow / shrink
    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int amount) {
        count += amount;
    }

    public void func_190918_g(int amount) {
        count -= amount;
    }

    // getMaxStackSize
    public int func_77976_d() {
        return item == null ? 64 : item.field_77777_bU;
    }

    // getMetadata
    public int func_77960_j() {
        return meta;
    }

    // hasTagCompound / getTagCompound / setTagCompound
    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    // copy
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count, meta);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    // getDisplayName: the custom name from display/Name, else the item's own
    public String func_82833_r() {
        if (func_82837_s()) return tag.func_74775_l("display").func_74779_i("Name");
        return item == null ? "Air" : item.func_77653_i(this);
    }

    // hasDisplayName
    public boolean func_82837_s() {
        return tag != null && tag.func_74764_b("display") && tag.func_74775_l("display").func_74764_b("Name");
    }

    @Override
    public String toString() {
        // Built from the registry name, such as 2xminecraft:stone@0, where Minecraft uses the
        // item's unlocalized name.
        return func_190916_E() + "x" + (func_190926_b() ? "air" : String.valueOf(item.getRegistryName())) + "@" + meta;
    }
}
