/* Stand-in for Minecraft's WorldProvider: which dimension a world is and which chunk generator fills it. */
package net.minecraft.world;

import net.minecraft.world.gen.ChunkGeneratorOverworld;
import net.minecraft.world.gen.IChunkGenerator;

public abstract class WorldProvider {
    protected World field_76579_a;
    private int dimension;

    /** Binds the provider to its world, as the world does right after creating it. */
    public void hostSetWorld(World world, int dimension) {
        this.field_76579_a = world;
        this.dimension = dimension;
    }

    public int getDimension() {
        return dimension;
    }

    // getDimensionType
    public abstract DimensionType func_186058_p();

    // createChunkGenerator
    public IChunkGenerator func_186060_c() {
        return new ChunkGeneratorOverworld(field_76579_a);
    }

    /** Folder under the save for this dimension; the overworld saves at the top (null). */
    public String getSaveFolder() {
        return dimension == 0 ? null : "DIM" + dimension;
    }
}
