package com.renvivan.minigame.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Base of the mod's tile entities that clients draw or show in a GUI: the whole saved tag goes
 * to clients, so subclasses only add their own keys to func_189515_b and func_145839_a.
 */
public class TileEntitySynced extends TileEntity {
    /**
     * Saves the tile and notifies the world, so clients get the update packet and redraw.
     */
    protected void sync() {
        func_70296_d();
        World world = func_145831_w();
        if (world != null) {
            IBlockState state = world.func_180495_p(func_174877_v());
            world.func_184138_a(func_174877_v(), state, state, 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(func_174877_v(), 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        func_145839_a(pkt.func_148857_g());
    }
}
