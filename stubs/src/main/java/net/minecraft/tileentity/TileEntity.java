/* Stand-in for Minecraft's TileEntity: data kept at one block position, saved as NBT and sent to clients. */
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

    // getWorld
    public World func_145831_w() {
        return field_145850_b;
    }

    /** Set by the world when the tile entity is placed in it. */
    public void hostSetWorld(World world) {
        this.field_145850_b = world;
    }

    // getPos
    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    // getBlockType: the block at this tile entity's position
    public Block func_145838_q() {
        return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c();
    }

    // setPos
    public void func_174878_a(BlockPos pos) {
        this.field_174879_c = pos;
    }

    // writeToNBT: the registered id and the coordinates; subclasses add their own data
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        String id = GameRegistry.hostTileEntityName(getClass());
        if (id != null) compound.func_74778_a("id", id);
        compound.func_74768_a("x", field_174879_c.func_177958_n());
        compound.func_74768_a("y", field_174879_c.func_177956_o());
        compound.func_74768_a("z", field_174879_c.func_177952_p());
        return compound;
    }

    // readFromNBT: also takes the saved coordinates
    public void func_145839_a(NBTTagCompound compound) {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    // getUpdateTag: what a client loading the chunk receives
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    // getUpdatePacket: null means the client gets the update tag instead
    public SPacketUpdateTileEntity func_189518_D_() {
        return null;
    }

    /** Client side of getUpdatePacket; tile entities that send one read it here. */
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    public void handleUpdateTag(NBTTagCompound tag) {
        func_145839_a(tag);
    }

    // markDirty: the position is sent to the client on its next sync
    public void func_70296_d() {
        if (field_145850_b != null) field_145850_b.hostMarkChanged(field_174879_c);
    }

    // receiveClientEvent
    public boolean func_145842_c(int id, int type) {
        return false;
    }
}
