/* Stand-in for Minecraft's EnumFacing: the six block faces with their unit offsets. */
package net.minecraft.util;

public enum EnumFacing {
    DOWN(1, 0, -1, 0),
    UP(0, 0, 1, 0),
    NORTH(3, 0, 0, -1),
    SOUTH(2, 0, 0, 1),
    WEST(5, -1, 0, 0),
    EAST(4, 1, 0, 0);

    private final int oppositeIndex;
    private final int dx, dy, dz;

    EnumFacing(int oppositeIndex, int dx, int dy, int dz) {
        this.oppositeIndex = oppositeIndex;
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    // getFrontOffsetX
    public int func_82601_c() {
        return dx;
    }

    // getFrontOffsetY
    public int func_96559_d() {
        return dy;
    }

    // getFrontOffsetZ
    public int func_82599_e() {
        return dz;
    }
}
