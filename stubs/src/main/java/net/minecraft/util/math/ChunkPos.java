/* Stand-in for Minecraft's ChunkPos: a chunk's x and z. */
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).field_77276_a == field_77276_a && ((ChunkPos) o).field_77275_b == field_77275_b;
    }

    @Override
    public int hashCode() {
        // This hash is not Minecraft's ChunkPos hash, though equal positions still hash alike.
        return 1664525 * field_77276_a + 1013904223 ^ field_77275_b;
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
