/* Stand-in for Minecraft's Chunk: the block states of one 16x256x16 column and its biome ids. */
package net.minecraft.world.chunk;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public class Chunk {
    private final IBlockState[] states;
    private final byte[] biomes = new byte[256];
    public final int field_76635_g;
    public final int field_76647_h;

    // The world is not kept: a chunk is only ever reached through its world.
    public Chunk(World world, ChunkPrimer primer, int x, int z) {
        this.states = primer.states.clone();
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    // getBiomeArray: one id per column, z * 16 + x; generators write into it
    public byte[] func_76605_m() {
        return biomes;
    }

    // generateSkylightMap: light is not simulated by the stand-in
    public void func_76603_b() {
    }

    /** State at local coordinates (y 0..255). */
    public IBlockState hostGet(int x, int y, int z) {
        IBlockState s = states[ChunkPrimer.index(x, y, z)];
        return s == null ? Blocks.field_150350_a.func_176223_P() : s;
    }

    public void hostSet(int x, int y, int z, IBlockState state) {
        states[ChunkPrimer.index(x, y, z)] = state;
    }

    /** A copy of this chunk for another world (the client's), sharing no arrays. */
    public Chunk hostCopy(World into) {
        ChunkPrimer primer = new ChunkPrimer();
        System.arraycopy(states, 0, primer.states, 0, states.length);
        Chunk copy = new Chunk(into, primer, field_76635_g, field_76647_h);
        System.arraycopy(biomes, 0, copy.biomes, 0, biomes.length);
        return copy;
    }
}
