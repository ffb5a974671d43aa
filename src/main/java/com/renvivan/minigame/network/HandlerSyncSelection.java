/*
 * Turns a received selection packet into up to two block positions and passes them to the proxy
 * for the client's selection display.
 */
package com.renvivan.minigame.network;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 客户端消息处理器：服务器同步选区点
 *
 * onMessage 返回 null 表示不回复。
 */
public class HandlerSyncSelection implements IMessageHandler<PacketSyncSelection, IMessage> {

    @Override
    public IMessage onMessage(PacketSyncSelection message, MessageContext ctx) {
        // 从 packet 的 hasPos/坐标字段重建 BlockPos，没有则传 null（表示未选中该点）
        BlockPos p1 = message.hasPos1 ? new BlockPos(message.x1, message.y1, message.z1) : null;
        // The two corners are handled independently, so the second can be set while the first is
        // null; coordinates of an absent corner are never read.
        BlockPos p2 = message.hasPos2 ? new BlockPos(message.x2, message.y2, message.z2) : null;
        // 交给 proxy 更新客户端选区
        MinigameMod.proxy.syncClientSelection(p1, p2);
        return null;
    }
}
