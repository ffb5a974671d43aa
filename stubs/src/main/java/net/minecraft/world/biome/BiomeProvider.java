/* Stand-in for Minecraft's BiomeProvider: answers which biome lies at each column (always plains). */
package net.minecraft.world.biome;

import java.util.Arrays;

public class BiomeProvider {
    // getBiomes: width x depth biomes starting at (x, z), row by row, reusing the array when it is big enough
    public Biome[] func_76933_b(Biome[] biomes, int x, int z, int width, int depth) {
        if (biomes == null || biomes.length < width * depth) biomes = new Biome[width * depth];
        Arrays.fill(biomes, 0, width * depth, Biome.hostPlains);
        return biomes;
    }
}
