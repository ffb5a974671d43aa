/*
 * Carries a block position and an NBT tag for an action-block edit, written and read with
 * PacketBuffer in a fixed order. The third constructor builds the tag from the two Lua strings
 * under the keys luaCode and luaScript.
 */
package com.renvivan.minigame.network;

import io.netty.buffer.ByteBuf;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketUpdateAction implements IMessage {
    private BlockPos pos;
    private NBTTagCompound nbt;
    /**
     * The network layer creates an empty instance and then fills it with fromBytes.
     */
    public PacketUpdateAction() {}
    public PacketUpdateAction(BlockPos pos, NBTTagCompound nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }
    public PacketUpdateAction(BlockPos pos, String luaCode, String luaScript) {
        this.pos = pos;
        this.nbt = new NBTTagCompound();
        this.nbt.func_74778_a("luaCode", luaCode);
        this.nbt.func_74778_a("luaScript", luaScript);
    }
    public BlockPos getPos() { return pos; }
    public NBTTagCompound getNbt() { return nbt; }
    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        this.pos = packetBuffer.func_179259_c();
        // A tag that cannot be read becomes an empty compound, so the handler merges nothing into
        // the tile.
        try { this.nbt = packetBuffer.func_150793_b(); } catch (IOException e) { this.nbt = new NBTTagCompound(); }
    }
    @Override
    public void toBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        // The position is written before the tag, which is the order fromBytes reads them in.
        packetBuffer.func_179255_a(pos);
        packetBuffer.func_150786_a(nbt);
    }
}
