/*
 * Supplies the pocket dimension type, a new ChunkGeneratorPocket on each call, and a separate save
 * folder for each dimension id.
 */
package com.renvivan.minigame.dimension;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldProviderSurface;
import net.minecraft.world.gen.IChunkGenerator;

/**
 * Custom WorldProvider for the Pocket Dimension.
 * Reports MinigameMod.POCKET_DIM_TYPE as its dimension type.
 */
public class WorldProviderPocket extends WorldProviderSurface {

    @Override
    public DimensionType func_186058_p() {
        return MinigameMod.POCKET_DIM_TYPE;
    }

    @Override
    public IChunkGenerator func_186060_c() {
        return new ChunkGeneratorPocket(field_76579_a);
    }

    @Override
    public String getSaveFolder() {
        // The dimension id keeps the folders apart, so id 5 saves under DIM_POCKET_5.
        return "DIM_POCKET_" + getDimension();
    }
}
