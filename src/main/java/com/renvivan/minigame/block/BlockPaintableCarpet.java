/*
 * Defines a thin floor block that gives each placed carpet its own TileEntityPaintableCarpet and
 * passes empty-handed clicks to the proxy, which shows the painter for that position only on a
 * client.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * A carpet-thin block painted in GuiPaintableCarpet and drawn by
 * TileEntityPaintableCarpetRenderer. An empty-hand right-click opens the painter on the client.
 */
public class BlockPaintableCarpet extends Block {
    /**
     * The box spans the whole block in x and z but only 0.0625, one sixteenth, of its height, so
     * the carpet lies flat on the floor.
     */
    private static final AxisAlignedBB CARPET_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.0625D, 1.0D);

    public BlockPaintableCarpet() {
        super(Material.field_151580_n);
        func_149663_c("paintable_carpet");
        setRegistryName("paintable_carpet");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(0.1F);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Answering true for every state makes the world ask createTileEntity for a new tile
        // entity at each carpet.
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityPaintableCarpet();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // With anything in the hand the click is left unhandled by returning false, so it passes
        // on to the held item.
        if (!playerIn.func_184586_b(hand).func_190926_b()) return false;
        if (worldIn.field_72995_K) {
            // The screen opens only on the client side, yet the method returns true on both sides,
            // so the server also treats the click as handled.
            MinigameMod.proxy.openPaintableCarpetGui(pos);
        }
        return true;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The same shared box is returned for every state and position.
        return CARPET_AABB;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
}
