/* Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under their minecraft: names. */
package net.minecraft.init;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockColored;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = register("air", "Air", new Block(Material.field_151579_a) {
        @Override
        public boolean func_149662_c(IBlockState state) {
            return false;
        }

        @Override
        public boolean func_149686_d(IBlockState state) {
            return false;
        }

        @Override
        public int func_149745_a(Random random) {
            return 0;
        }
    });
    /**
     * Stone and coal ore are plain blocks here with no drop override; vanilla stone drops
     * cobblestone and coal ore drops coal.
     */
    public static final Block field_150348_b = register("stone", "Stone", new Block(Material.field_151576_e));
    public static final Block field_150349_c = register("grass", "Grass Block", new Block(Material.field_151577_b) {
        // Grass gives dirt when broken.
        @Override
        public Item func_180660_a(IBlockState state, Random rand, int fortune) {
            return Item.func_150898_a(Blocks.field_150346_d);
        }
    });
    public static final Block field_150346_d = register("dirt", "Dirt", new Block(Material.field_151578_c));
    public static final Block field_150357_h = register("bedrock", "Bedrock", new Block(Material.field_151576_e));
    public static final Block field_150352_o = register("gold_ore", "Gold Ore", new Block(Material.field_151576_e));
    public static final Block field_150366_p = register("iron_ore", "Iron Ore", new Block(Material.field_151576_e));
    public static final Block field_150365_q = register("coal_ore", "Coal Ore", new Block(Material.field_151576_e));
    public static final Block field_150359_w = register("glass", "Glass", new Block(Material.field_151592_s) {
        // Glass shatters without a drop.
        @Override
        public int func_149745_a(Random random) {
            return 0;
        }

        @Override
        public boolean func_149662_c(IBlockState state) {
            return false;
        }
    });
    public static final Block field_150325_L = register("wool", "Wool", new BlockColored(Material.field_151580_n, false));
    public static final Block field_150410_aZ = register("glass_pane", "Glass Pane", new Block(Material.field_151592_s) {
        @Override
        public int func_149745_a(Random random) {
            return 0;
        }

        @Override
        public boolean func_149662_c(IBlockState state) {
            return false;
        }

        @Override
        public boolean func_149686_d(IBlockState state) {
            return false;
        }
    });
    public static final Block field_150404_cg = register("carpet", "Carpet", new BlockColored(Material.field_151580_n, true));

    private static Block register(String name, String displayName, Block block) {
        // The registry name doubles as the unlocalized name; vanilla uses other keys for several,
        // such as thinGlass for glass_pane and cloth for wool.
        block.func_149663_c(name).setRegistryName("minecraft", name);
        block.hostDisplayName = displayName;
        ForgeRegistries.BLOCKS.register(block);
        return block;
    }
}
