/*
 * Builds flat chunks for the pocket dimension and then scatters ores into them. The chunk-building
 * override stacks one bedrock layer, then stoneDepth, dirtDepth and grassDepth layers, lets the
 * mineshaft generator write into the same primer, and copies biome ids into the finished Chunk.
 * The second override runs the mineshaft generator again for the chunk position and drops custom,
 * iron, coal and gold veins. One Random, seeded once from the world, is shared by every call of
 * that second override, so where ores land depends on the order in which chunks reach it.
 */
package com.renvivan.minigame.dimension;

import com.renvivan.minigame.ModBlocks;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkPrimer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraft.world.gen.structure.MapGenMineshaft;

public class ChunkGeneratorPocket implements IChunkGenerator {

    /**
     * These depths are static and mutable, so a change affects every chunk built afterwards by any
     * instance; with the defaults, bedrock is at y=0, stone at 1 to 50, dirt at 51 to 53 and grass
     * at 54.
     */
    public static int stoneDepth = 50;
    public static int dirtDepth  = 3;
    public static int grassDepth = 1;

    private final World        world;
    private final Random       rand;
    private final MapGenMineshaft mineshaftGenerator = new MapGenMineshaft();

    public ChunkGeneratorPocket(World world) {
        this.world = world;
        this.rand  = new Random(world.func_72905_C());
    }

    @Override
    public Chunk func_185932_a(int x, int z) {
        ChunkPrimer primer = new ChunkPrimer();

        IBlockState bedrock = Blocks.field_150357_h.func_176223_P();
        IBlockState stone   = Blocks.field_150348_b.func_176223_P();
        IBlockState dirt    = Blocks.field_150346_d.func_176223_P();
        IBlockState grass   = Blocks.field_150349_c.func_176223_P();

        // Each layer loop advances currentY once per layer, so the layers stack in order with no
        // gaps and each band starts where the previous one ended.
        int currentY = 0;

        // Layer 0: bedrock
        for (int px = 0; px < 16; px++)
            for (int pz = 0; pz < 16; pz++)
                primer.func_177855_a(px, currentY, pz, bedrock);
        currentY++;

        // Stone layers
        for (int y = 0; y < stoneDepth; y++) {
            for (int px = 0; px < 16; px++)
                for (int pz = 0; pz < 16; pz++)
                    primer.func_177855_a(px, currentY, pz, stone);
            currentY++;
        }

        // Dirt layers
        for (int y = 0; y < dirtDepth; y++) {
            for (int px = 0; px < 16; px++)
                for (int pz = 0; pz < 16; pz++)
                    primer.func_177855_a(px, currentY, pz, dirt);
            currentY++;
        }

        // Grass surface
        for (int y = 0; y < grassDepth; y++) {
            for (int px = 0; px < 16; px++)
                for (int pz = 0; pz < 16; pz++)
                    primer.func_177855_a(px, currentY, pz, grass);
            currentY++;
        }

        // Runs after all layers are set, so whatever it writes into the primer replaces the
        // layered blocks instead of being overwritten by them.
        mineshaftGenerator.func_186125_a(world, x, z, primer);

        Chunk chunk = new Chunk(world, primer, x, z);

        Biome[] biomes = world.func_72959_q()
                .func_76933_b(null, x * 16, z * 16, 16, 16);
        byte[] ids = chunk.func_76605_m();
        // The 16 by 16 lookup yields 256 biomes, but the loop is bounded by ids.length, so it
        // relies on the chunk's array being no longer than that.
        for (int i = 0; i < ids.length; i++)
            ids[i] = (byte) Biome.func_185362_a(biomes[i]);

        chunk.func_76603_b();
        return chunk;
    }

    @Override
    public void func_185931_b(int x, int z) {
        int blockX = x * 16;
        int blockZ = z * 16;

        mineshaftGenerator.func_175794_a(world, rand, new ChunkPos(x, z));

        // Custom ore
        WorldGenMinable customOreGen = new WorldGenMinable(
                ModBlocks.crystallizedOre.func_176223_P(), 8);
        // Eight attempts of vein size 8, each at a random column of this chunk; y is 5 +
        // nextInt(45), so 5 to 49, which lies inside the stone band when stoneDepth is 50.
        for (int i = 0; i < 8; i++) {
            int ox = blockX + rand.nextInt(16);
            int oy = 5 + rand.nextInt(45);
            int oz = blockZ + rand.nextInt(16);
            customOreGen.func_180709_b(world, rand, new BlockPos(ox, oy, oz));
        }

        // Vanilla ore boost
        WorldGenMinable ironGen  = new WorldGenMinable(Blocks.field_150366_p.func_176223_P(), 6);
        WorldGenMinable coalGen  = new WorldGenMinable(Blocks.field_150365_q.func_176223_P(), 10);
        WorldGenMinable goldGen  = new WorldGenMinable(Blocks.field_150352_o.func_176223_P(), 4);

        // Attempt counts are 5 iron, 8 coal and 3 gold, all in the same 5 to 49 height range, and
        // each position draws three more values from the shared rand.
        for (int i = 0; i < 5; i++)
            ironGen.func_180709_b(world, rand,
                    new BlockPos(blockX + rand.nextInt(16), 5 + rand.nextInt(45), blockZ + rand.nextInt(16)));
        for (int i = 0; i < 8; i++)
            coalGen.func_180709_b(world, rand,
                    new BlockPos(blockX + rand.nextInt(16), 5 + rand.nextInt(45), blockZ + rand.nextInt(16)));
        for (int i = 0; i < 3; i++)
            goldGen.func_180709_b(world, rand,
                    new BlockPos(blockX + rand.nextInt(16), 5 + rand.nextInt(45), blockZ + rand.nextInt(16)));
    }

    /**
     * The remaining overrides report nothing: no creature spawn entries, no structure lookup
     * result and no structure at any position.
     */
    @Override public boolean func_185933_a(Chunk chunkIn, int x, int z) { return false; }
    @Override public List<Biome.SpawnListEntry> func_177458_a(EnumCreatureType creatureType, BlockPos pos) { return Collections.emptyList(); }
    @Nullable @Override
    public BlockPos func_180513_a(World worldIn, String structureName, BlockPos position, boolean findUnexplored) { return null; }
    @Override public void func_180514_a(Chunk chunkIn, int x, int z) {}
    @Override public boolean func_193414_a(World worldIn, String structureName, BlockPos pos) { return false; }
}
