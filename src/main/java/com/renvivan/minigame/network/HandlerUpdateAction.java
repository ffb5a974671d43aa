package com.renvivan.minigame.network;

import com.renvivan.minigame.tileentity.TileEntityAction;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class HandlerUpdateAction implements IMessageHandler<PacketUpdateAction, IMessage> {
    @Override
    public IMessage onMessage(PacketUpdateAction message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        player.func_71121_q().func_152344_a(() -> {
            World world = player.field_70170_p;
            BlockPos pos = message.getPos();
            if (pos == null || !world.func_175667_e(pos)) return;
            TileEntity te = world.func_175625_s(pos);
            // 创造模式玩家才能修改 action 方块的 tileentity。
            if(te instanceof TileEntityAction && player.func_184812_l_()) {
                TileEntityAction actionTe = (TileEntityAction) te;
                actionTe.func_145839_a(message.getNbt());
                // The GUI's tag holds no position, so the tile is pinned back to pos.
                actionTe.func_174878_a(pos);
                actionTe.func_70296_d();
                world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
            }
        });
        return null;
    }
}
