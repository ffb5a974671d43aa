/* Stand-in for Minecraft's WorldGenMinable: an ore vein that replaces stone around a start position. */
package net.minecraft.world.gen.feature;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class WorldGenMinable {
    private final IBlockState oreBlock;
    private final int numberOfBlocks;

    public WorldGenMinable(IBlockState state, int blockCount) {
        this.oreBlock = state;
        this.numberOfBlocks = blockCount;
    }

    /**
     * generate: a random walk of up to blockCount steps from position, each step moving at most one
     * block on each axis; every stone block it visits becomes ore. Returns whether any was placed.
     */
    public boolean func_180709_b(World worldIn, Random rand, BlockPos position) {
        boolean placed = false;
        int x = position.func_177958_n();
        int y = position.func_177956_o();
        int z = position.func_177952_p();
        for (int i = 0; i < numberOfBlocks; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            if (worldIn.func_180495_p(pos).func_177230_c() == Blocks.field_150348_b) {
                worldIn.func_180501_a(pos, oreBlock, 2);
                placed = true;
            }
            x += rand.nextInt(3) - 1;
            y += rand.nextInt(3) - 1;
            z += rand.nextInt(3) - 1;
        }
        return placed;
    }
}
