/* Stand-in for Minecraft's IBlockAccess: read access to block states and tile entities. */
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public interface IBlockAccess {
    // getTileEntity
    @Nullable
    TileEntity func_175625_s(BlockPos pos);

    // getBlockState
    IBlockState func_180495_p(BlockPos pos);
}
