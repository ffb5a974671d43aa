/*
 * Writes a GUI id as an int, then a presence flag, then the block position only when the flag is
 * true.
 */
package com.renvivan.minigame.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Asks the client to open a GUI (ids as HandlerOpenGui reads them); the position is optional.
 */
public class PacketOpenGui implements IMessage {
    private int guiId;
    private BlockPos pos;
    /**
     * The empty constructor leaves the fields unset so that fromBytes can fill them.
     */
    public PacketOpenGui() {}
    public PacketOpenGui(int guiId) {
        this(guiId, null);
    }
    public PacketOpenGui(int guiId, BlockPos pos) {
        this.guiId = guiId;
        this.pos = pos;
    }
    public int getGuiId() { return guiId; }
    public BlockPos getBlockPos() { return pos; }
    @Override
    public void fromBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        this.guiId = buf.readInt();
        // Reading mirrors toBytes exactly: int, boolean, then a position only if the boolean was
        // true, otherwise null.
        this.pos = buf.readBoolean() ? packetBuffer.func_179259_c() : null;
    }
    @Override
    public void toBytes(ByteBuf buf) {
        PacketBuffer packetBuffer = new PacketBuffer(buf);
        buf.writeInt(guiId);
        buf.writeBoolean(pos != null);
        if (pos != null) packetBuffer.func_179255_a(pos);
    }
}
