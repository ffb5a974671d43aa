/*
 * Dispatches an incoming PacketOpenGui by its gui id to the matching proxy opener and sends no
 * reply; ids other than 0, 1 and 2 fall through the switch and do nothing.
 */
package com.renvivan.minigame.network;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * 打开 GUI:
 *   0 = 小游戏配置界面
 *   1 = 队伍选择界面
 *   2 = KOTH 方块界面 (带目标 BlockPos)
 */
public class HandlerOpenGui implements IMessageHandler<PacketOpenGui, IMessage> {
    @Override
    public IMessage onMessage(PacketOpenGui message, MessageContext ctx) {
        switch (message.getGuiId()) {
            case 0: MinigameMod.proxy.openConfigGui(); break;
            case 1: MinigameMod.proxy.openTeamJoinGui(); break;
            case 2:
                // A packet without a position skips the KOTH screen instead of passing null to the
                // proxy.
                BlockPos kpos = message.getBlockPos();
                if (kpos != null) MinigameMod.proxy.openKothGui(kpos);
                break;
        }
        return null;
    }
}
