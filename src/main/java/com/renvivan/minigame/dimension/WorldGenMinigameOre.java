/*
 * Adds crystallized ore veins to a chunk, with more veins reaching higher in pocket dimensions
 * than elsewhere.
 */
package com.renvivan.minigame.dimension;

import com.renvivan.minigame.ModBlocks;

import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.gen.feature.WorldGenMinable;
import net.minecraftforge.fml.common.IWorldGenerator;

public class WorldGenMinigameOre implements IWorldGenerator {

    private final WorldGenMinable oreGen = new WorldGenMinable(
            ModBlocks.crystallizedOre.func_176223_P(), 8);

    @Override
    public void generate(Random random, int chunkX, int chunkZ, World world,
                         IChunkGenerator chunkGenerator, IChunkProvider chunkProvider) {
        if (world.field_72995_K) return;

        int blockX = chunkX * 16;
        int blockZ = chunkZ * 16;

        boolean isPocket = PocketTeleporter.isPocketDimension(world.field_73011_w.getDimension());
        int veins  = isPocket ? 14 : 2;
        // Pocket chunks get 14 veins at y 5 to 49 and others get 2 veins at y 5 to 29, because y
        // is 5 + nextInt(maxY - 5); maxY must stay above 5 or nextInt throws.
        int maxY   = isPocket ? 50 : 30;

        for (int i = 0; i < veins; i++) {
            int x = blockX + random.nextInt(16);
            int y = 5      + random.nextInt(maxY - 5);
            int z = blockZ + random.nextInt(16);
            // Each attempt uses vein size 8 through the single oreGen instance shared by all
            // calls.
            oreGen.func_180709_b(world, random, new BlockPos(x, y, z));
        }
    }
}
