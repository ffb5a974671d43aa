/* Stand-in for Minecraft's SPacketUpdateTileEntity: a tile entity's position, type and update tag. */
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    private final BlockPos pos;
    private final int type;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound nbt) {
        this.pos = pos;
        this.type = type;
        this.nbt = nbt;
    }

    // getNbtCompound
    public NBTTagCompound func_148857_g() {
        return nbt;
    }
}
