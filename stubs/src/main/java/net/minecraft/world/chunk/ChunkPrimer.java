/* Stand-in for Minecraft's ChunkPrimer: the 16x256x16 block states a generator fills before the chunk exists. */
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;

public class ChunkPrimer {
    final IBlockState[] states = new IBlockState[16 * 256 * 16];

    static int index(int x, int y, int z) {
        return (y << 8) | (z << 4) | x;
    }

    // setBlockState (local coordinates)
    public void func_177855_a(int x, int y, int z, IBlockState state) {
        states[index(x, y, z)] = state;
    }
}
