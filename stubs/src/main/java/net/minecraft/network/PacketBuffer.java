/* Stand-in for Minecraft's PacketBuffer: typed writes and reads over a netty ByteBuf. */
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    // writeBlockPos
    public PacketBuffer func_179255_a(BlockPos pos) {
        buf.writeInt(pos.func_177958_n());
        buf.writeInt(pos.func_177956_o());
        buf.writeInt(pos.func_177952_p());
        return this;
    }

    // readBlockPos
    public BlockPos func_179259_c() {
        return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
    }

    // writeCompoundTag: a marker byte, then the tag's binary form (null allowed)
    public PacketBuffer func_150786_a(NBTTagCompound tag) {
        buf.writeBoolean(tag != null);
        if (tag != null) {
            try {
                tag.hostWrite(new ByteBufOutputStream(buf));
            } catch (IOException e) {
                throw new RuntimeException(e); // writing into memory cannot fail
            }
        }
        return this;
    }

    // readCompoundTag
    public NBTTagCompound func_150793_b() throws IOException {
        if (!buf.readBoolean()) return null;
        return NBTTagCompound.hostRead(new ByteBufInputStream(buf));
    }
}
