/* Stand-in for Minecraft's Biome: a numbered biome (every world here is plains). */
package net.minecraft.world.biome;

public class Biome {
    /** The one biome every chunk gets. */
    public static final Biome hostPlains = new Biome(1, "plains");

    private final int id;
    private final String name;

    public Biome(int id, String name) {
        this.id = id;
        this.name = name;
    }

    // getIdForBiome
    public static int func_185362_a(Biome biome) {
        return biome.id;
    }

    @Override
    public String toString() {
        return name;
    }

    /** A creature that may spawn in a biome; the stand-in spawns none. */
    public static class SpawnListEntry {
    }
}
