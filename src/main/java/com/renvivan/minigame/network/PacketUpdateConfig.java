/*
 * Wraps a single NBT compound as the whole payload of the message.
 */
package com.renvivan.minigame.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Carries the minigame config as an NBT tag, to the server (id 1) and back to clients (id 4).
 */
public class PacketUpdateConfig implements IMessage {
    private NBTTagCompound nbt;
    public PacketUpdateConfig() {}
    public PacketUpdateConfig(NBTTagCompound nbt) {
        this.nbt = nbt;
    }
    public NBTTagCompound getNbt() { return nbt; }
    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        // A tag that cannot be read is replaced by an empty compound, so the receiver gets an
        // empty config instead of an exception.
        try { this.nbt = packetBuffer.func_150793_b(); } catch (IOException e) { this.nbt = new NBTTagCompound(); }
    }
    @Override
    public void toBytes(ByteBuf buf) {
        new PacketBuffer(buf).func_150786_a(nbt);
    }
}
