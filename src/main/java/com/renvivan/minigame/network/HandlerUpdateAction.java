/*
 * Applies an action-block edit from a client. On the world's thread it checks that the position is
 * set and loaded, that the tile is a TileEntityAction and that the sender is in creative mode. It
 * then merges the packet's tag into the tile's current saved tag, reloads the tile from the
 * result, marks it changed and issues a block update.
 */
package com.renvivan.minigame.network;

import com.renvivan.minigame.tileentity.TileEntityAction;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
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
        // The work is queued as a task rather than run on the network thread, so world and tile
        // access happen inside it.
        player.func_71121_q().func_152344_a(() -> {
            World world = player.field_70170_p;
            BlockPos pos = message.getPos();
            // An unset or unloaded position ends the task before any tile is read.
            if (pos == null || !world.func_175667_e(pos)) return;
            TileEntity te = world.func_175625_s(pos);
            // 创造模式玩家才能修改 action 方块的 tileentity。
            if(te instanceof TileEntityAction && player.func_184812_l_()) {
                TileEntityAction actionTe = (TileEntityAction) te;
                // The GUI's tag holds only what the screen edits, so it is read over the tile's own tag.
                NBTTagCompound tag = actionTe.func_189515_b(new NBTTagCompound());
                // Keys in the packet overwrite the same keys in the tile's tag and absent keys
                // keep their saved values; a packet holding only luaCode leaves luaScript as it
                // was.
                tag.func_179237_a(message.getNbt());
                actionTe.func_145839_a(tag);
                actionTe.func_70296_d();
                // Passing the same block state as both old and new leaves the block unchanged and
                // only sends out the update for this position.
                world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);
            }
        });
        return null;
    }
}
