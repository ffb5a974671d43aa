package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityPaintable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A full block whose six faces are painted in GuiColorPicker and drawn by
 * TileEntityPaintableRenderer. An empty-hand right-click opens the picker on the client.
 */
public class BlockPaintableCube extends Block {

    public BlockPaintableCube() {
        this("paintable_cube");
    }

    protected BlockPaintableCube(String name) {
        super(Material.field_151576_e);
        func_149663_c(name);
        setRegistryName(name);
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(1.5F);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityPaintable();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!playerIn.func_184586_b(hand).func_190926_b()) return false;
        if (worldIn.field_72995_K) {
            MinigameMod.proxy.openColorPickerGui(pos, this instanceof BlockPaintableSlab);
        }
        return true;
    }

    /**
     * The faces are drawn by the tile entity renderer, so the block itself lets light and
     * neighbouring faces through.
     */
    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }
}
