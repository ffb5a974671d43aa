/* Stand-in for Minecraft's MapGenMineshaft: the stand-in builds no mineshafts, so both steps leave the world as it is. */
package net.minecraft.world.gen.structure;

import java.util.Random;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.ChunkPrimer;

public class MapGenMineshaft {
    // generate: would carve mineshaft starts into the primer
    public void func_186125_a(World worldIn, int x, int z, ChunkPrimer primer) {
    }

    // generateStructure: would place mineshaft pieces in the chunk; none exist
    public boolean func_175794_a(World worldIn, Random randomIn, ChunkPos chunkCoord) {
        return false;
    }
}
