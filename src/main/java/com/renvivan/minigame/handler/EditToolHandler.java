/*
 * Turns a left click on a block with the edit wand into setting the first corner of the player's
 * selection. The handler runs at highest priority and cancels the click whenever the wand is held.
 * On the server it stores the clicked position in the player's EditPlayerData, syncs that data to
 * the player, and then gives action-bar, sound and particle feedback.
 */
package com.renvivan.minigame.handler;

import com.renvivan.minigame.edit.EditPlayerData;
import com.renvivan.minigame.item.ItemEditWand;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EditToolHandler {

    /**
     * Captura o clique esquerdo em BLOCOS com HIGHEST priority e cancela o evento quando o
     * jogador segura a wand, definindo a posição 1 da seleção.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        if (!ItemEditWand.isWand(player.func_184614_ca())) return;

        // Cancelling before the side check means the normal block hit is stopped on both client
        // and server, so the wand never starts breaking the block.
        event.setCanceled(true);

        if (player.field_70170_p.field_72995_K) return;

        BlockPos pos = event.getPos();
        EditPlayerData data = EditPlayerData.get(player.func_110124_au());
        data.pos1 = pos;

        // The stored pos1 is updated whatever the player type, but only a server player entity
        // receives the sync packet.
        if (player instanceof EntityPlayerMP) {
            data.sendSync((EntityPlayerMP) player);
        }

        // The block-count suffix is added only when hasSelection reports a complete selection, for
        // example after position 2 was set earlier.
        ItemEditWand.sendActionBar(player, TextFormatting.AQUA + "★ Position 1 set: "
                + TextFormatting.WHITE + pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p()
                + (data.hasSelection()
                        ? TextFormatting.YELLOW + " (" + data.getVolume() + " blocks)"
                        : ""));
        player.field_70170_p.func_184133_a(null, pos, SoundEvents.field_187604_bf, SoundCategory.PLAYERS, 0.8f, 1.4f);
        // The particles are spawned through the server world, so nearby clients see 15 of them
        // around the block centre (each coordinate +0.5).
        if (player.field_70170_p instanceof WorldServer) {
            ((WorldServer) player.field_70170_p).func_175739_a(EnumParticleTypes.SPELL_INSTANT,
                    pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, 15,
                    0.4, 0.4, 0.4, 0.05);
        }
    }

}
