/* Stand-in for Minecraft's BlockColored (wool) and BlockCarpet: sixteen colours kept as metadata 0-15. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockColored extends Block {
    // Minecraft names the colour with a dye enum; its metadata number is all the mod uses.
    public static final PropertyInteger COLOR = PropertyInteger.func_177719_a("color", 0, 15);

    private final boolean carpet;

    public BlockColored(Material material, boolean carpet) {
        super(material);
        this.carpet = carpet;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{COLOR});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(COLOR, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(COLOR);
    }

    @Override
    protected int hostDropMeta(IBlockState state) {
        return func_176201_c(state);
    }

    // A carpet is a thin layer that does not hide its neighbours.
    @Override
    public boolean func_149662_c(IBlockState state) {
        return !carpet;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return !carpet;
    }
}
