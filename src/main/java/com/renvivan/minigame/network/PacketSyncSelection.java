package com.renvivan.minigame.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class PacketSyncSelection implements IMessage {

    public boolean hasPos1;
    public boolean hasPos2;
    public int x1, y1, z1, x2, y2, z2;

    /**
     * 空构造器：Forge 网络层必须要有一个空构造器，用来在反序列化时创建空对象
     * 收到 packet 后由 Forge 自动创建空实例，再调用 fromBytes 填充数据。
     */
    public PacketSyncSelection() {}

    /**
     * 全参构造器：发送同步包时使用
     * @param pos1 第一个选区点，null 表示未选中
     * @param pos2 第二个选区点，null 表示未选中
     */
    public PacketSyncSelection(BlockPos pos1, BlockPos pos2) {
        this.hasPos1 = pos1 != null;
        this.hasPos2 = pos2 != null;
        if (this.hasPos1) {
            this.x1 = pos1.func_177958_n(); this.y1 = pos1.func_177956_o(); this.z1 = pos1.func_177952_p();
        }
        if (this.hasPos2) {
            this.x2 = pos2.func_177958_n(); this.y2 = pos2.func_177956_o(); this.z2 = pos2.func_177952_p();
        }
    }

    /**
     * 接收 packet 时，Forge 从 ByteBuf 反序列化。
     * 必须与 toBytes 的写入顺序完全一致：boolean → int → int → int（pos1），boolean → int → int → int（pos2）。
     */
    @Override
    public void fromBytes(ByteBuf buf) {
        this.hasPos1 = buf.readBoolean();
        if (this.hasPos1) {
            this.x1 = buf.readInt();
            this.y1 = buf.readInt();
            this.z1 = buf.readInt();
        }
        this.hasPos2 = buf.readBoolean();
        if (this.hasPos2) {
            this.x2 = buf.readInt();
            this.y2 = buf.readInt();
            this.z2 = buf.readInt();
        }
    }

    /**
     * 发送 packet 时，Forge 将数据写入 ByteBuf。
     * 写入顺序：hasPos1 → x1 → y1 → z1 → hasPos2 → x2 → y2 → z2。
     */
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(hasPos1);
        if (hasPos1) {
            buf.writeInt(x1); buf.writeInt(y1); buf.writeInt(z1);
        }
        buf.writeBoolean(hasPos2);
        if (hasPos2) {
            buf.writeInt(x2); buf.writeInt(y2); buf.writeInt(z2);
        }
    }
}
