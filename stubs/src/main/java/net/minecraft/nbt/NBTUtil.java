/* Stand-in for Minecraft's NBTUtil: a block state stored as its block's registry name plus metadata. */
package net.minecraft.nbt;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public final class NBTUtil {
    private NBTUtil() {}

    // writeBlockState
    public static NBTTagCompound func_190009_a(NBTTagCompound tag, IBlockState state) {
        Block block = state.func_177230_c();
        tag.func_74778_a("Name", String.valueOf(block.getRegistryName()));
        tag.func_74768_a("Meta", block.func_176201_c(state));
        return tag;
    }

    // readBlockState: air when the name is missing or names no registered block
    public static IBlockState func_190008_d(NBTTagCompound tag) {
        Block block = tag.func_74764_b("Name") ? Block.func_149684_b(tag.func_74779_i("Name")) : null;
        if (block == null) return Blocks.field_150350_a.func_176223_P();
        return block.func_176203_a(tag.func_74762_e("Meta"));
    }
}
