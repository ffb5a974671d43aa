/* Stand-in for Minecraft's BlockPos: an immutable integer block position, usable as a map key. */
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Entity positions are floored to the block they are in.
    public BlockPos(double x, double y, double z) {
        this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    // getX / getY / getZ
    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    // add
    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    // add(Vec3i)
    public BlockPos func_177971_a(BlockPos o) {
        return func_177982_a(o.x, o.y, o.z);
    }

    // subtract(Vec3i)
    public BlockPos func_177973_b(BlockPos o) {
        return func_177982_a(-o.x, -o.y, -o.z);
    }

    // offset(EnumFacing)
    public BlockPos func_177972_a(EnumFacing f) {
        return func_177982_a(f.func_82601_c(), f.func_96559_d(), f.func_82599_e());
    }

    public BlockPos func_177984_a() { return func_177982_a(0, 1, 0); }  // up
    public BlockPos func_177977_b() { return func_177982_a(0, -1, 0); } // down
    public BlockPos func_177978_c() { return func_177982_a(0, 0, -1); } // north
    public BlockPos func_177968_d() { return func_177982_a(0, 0, 1); }  // south
    public BlockPos func_177976_e() { return func_177982_a(-1, 0, 0); } // west
    public BlockPos func_177974_f() { return func_177982_a(1, 0, 0); }  // east

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another BlockPos can be equal here; Minecraft compares any Vec3i by its
        // coordinates.
        if (!(o instanceof BlockPos)) return false;
        BlockPos p = (BlockPos) o;
        return x == p.x && y == p.y && z == p.z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
