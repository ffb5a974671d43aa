/* Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft: ids, plus an ItemBlock for every vanilla block. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Items {
    public static final Item field_151055_y;   // stick
    public static final Item field_151068_bn;  // potion
    public static final Item field_185155_bH;  // splash_potion
    public static final Item field_151116_aA;  // leather
    public static final Item field_151152_bP;  // fireworks

    static {
        // Block items need the vanilla blocks registered first.
        Block air = Blocks.field_150350_a;
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (block != air && "minecraft".equals(block.getRegistryName().func_110624_b())) {
                ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
            }
        }
        field_151055_y = register("stick", 64);
        field_151068_bn = register("potion", 1);
        field_185155_bH = register("splash_potion", 1);
        field_151116_aA = register("leather", 64);
        field_151152_bP = register("fireworks", 64);
        // Named only by id in the mod's config defaults and Lua examples.
        register("gold_ingot", 64);
        register("golden_apple", 64);
        register("diamond", 64);
    }

    /** Calling this makes sure the vanilla items exist. */
    public static void hostLoad() {
    }

    private static Item register(String name, int maxStack) {
        Item item = new Item().func_77655_b(name).func_77625_d(maxStack).setRegistryName("minecraft", name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
}
