/* Stand-in for Minecraft's overworld generator: flat layers, bedrock y 0, stone 1-59, dirt 60-62, grass 63. */
package net.minecraft.world.gen;

import java.util.Collections;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;

public class ChunkGeneratorOverworld implements IChunkGenerator {
    private final World world;

    public ChunkGeneratorOverworld(World world) {
        this.world = world;
    }

    @Override
    public Chunk func_185932_a(int x, int z) {
        ChunkPrimer primer = new ChunkPrimer();
        for (int y = 0; y <= 63; y++) {
            IBlockState state = y == 0 ? Blocks.field_150357_h.func_176223_P()
                    : y < 60 ? Blocks.field_150348_b.func_176223_P()
                    : y < 63 ? Blocks.field_150346_d.func_176223_P()
                    : Blocks.field_150349_c.func_176223_P();
            for (int px = 0; px < 16; px++) {
                for (int pz = 0; pz < 16; pz++) primer.func_177855_a(px, y, pz, state);
            }
        }
        Chunk chunk = new Chunk(world, primer, x, z);
        byte[] ids = chunk.func_76605_m();
        for (int i = 0; i < ids.length; i++) ids[i] = (byte) Biome.func_185362_a(Biome.hostPlains);
        return chunk;
    }

    // Ores come from the registered world generators, which the world runs after this.
    @Override
    public void func_185931_b(int x, int z) {
    }

    @Override
    public boolean func_185933_a(Chunk chunkIn, int x, int z) {
        return false;
    }

    @Override
    public List<Biome.SpawnListEntry> func_177458_a(EnumCreatureType creatureType, BlockPos pos) {
        // Always an empty list, unlike Minecraft's generator, which returns the creatures the
        // biome at pos can spawn.
        return Collections.emptyList();
    }

    @Override
    public BlockPos func_180513_a(World worldIn, String structureName, BlockPos position, boolean findUnexplored) {
        // Always null, unlike Minecraft's generator, which looks up the nearest structure of the
        // given name.
        return null;
    }

    @Override
    public void func_180514_a(Chunk chunkIn, int x, int z) {
    }

    @Override
    public boolean func_193414_a(World worldIn, String structureName, BlockPos pos) {
        // Always false, whereas Minecraft checks whether pos lies inside the named structure.
        return false;
    }
}
