/* Stand-in for Minecraft's IChunkProvider: hands out a world's chunks, loading them on demand. */
package net.minecraft.world.chunk;

public interface IChunkProvider {
    /** The chunk at chunk coordinates, generated (server) or copied (client) when first asked for. */
    Chunk hostChunk(int chunkX, int chunkZ);
}
