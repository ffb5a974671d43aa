/*
 * Keeps all of the paintable cube's behaviour under its own registry name and only cuts the shape
 * to the lower half; the cube's click handler spots this class with instanceof to send the slab
 * flag.
 */
package com.renvivan.minigame.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * The bottom half of a paintable block; GuiColorPicker opens with its slab flag set.
 */
public class BlockPaintableSlab extends BlockPaintableCube {
    /**
     * Half a block high, from 0 to 0.5.
     */
    private static final AxisAlignedBB SLAB_AABB = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 0.5D, 1.0D);

    public BlockPaintableSlab() {
        super("paintable_slab");
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return SLAB_AABB;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
}
