/* Stand-in for Minecraft's BlockColors: the registered block tints; -1 (no tint) for blocks without one. */
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Starts empty, so grass or leaves get -1 here, unlike Minecraft's client, which registers the
 * vanilla tints at startup.
 */
public class BlockColors {
    private final Map<Block, IBlockColor> colors = new HashMap<>();

    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks) colors.put(block, color);
    }

    public int func_186724_a(IBlockState state, @Nullable IBlockAccess world, @Nullable BlockPos pos, int tintIndex) {
        IBlockColor color = colors.get(state.func_177230_c());
        return color == null ? -1 : color.func_186720_a(state, world, pos, tintIndex);
    }
}
