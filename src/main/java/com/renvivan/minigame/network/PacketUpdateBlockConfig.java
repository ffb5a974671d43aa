/*
 * Carries a block position and an NBT compound, written in that order and read back in the same
 * order.
 */
package com.renvivan.minigame.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Sends a block's GUI settings to the server; the tag's "type" tells HandlerUpdateBlockConfig which tile it is for.
 */
public class PacketUpdateBlockConfig implements IMessage {
    private BlockPos pos;
    private NBTTagCompound nbt;
    public PacketUpdateBlockConfig() {}
    public PacketUpdateBlockConfig(BlockPos pos, NBTTagCompound nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }
    public BlockPos getPos() { return pos; }
    public NBTTagCompound getNbt() { return nbt; }
    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        this.pos = packetBuffer.func_179259_c();
        // A tag that fails to read becomes an empty compound instead of failing the message; such
        // a compound has no "type" key.
        try { this.nbt = packetBuffer.func_150793_b(); } catch (IOException e) { this.nbt = new NBTTagCompound(); }
    }
    @Override
    public void toBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        // The position must be written before the tag to match the order fromBytes reads them in.
        packetBuffer.func_179255_a(pos);
        packetBuffer.func_150786_a(nbt);
    }
}
