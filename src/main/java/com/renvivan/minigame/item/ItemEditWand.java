/*
 * Selection tool. A server-side right-click on a block stores that block as the player's second
 * selection corner in EditPlayerData and syncs the selection to the client. It then gives feedback
 * through an action-bar message, a sound and flame particles. sendActionBar and isWand are static
 * helpers that other code can call.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.edit.EditPlayerData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class ItemEditWand extends Item {

    public ItemEditWand() {
        func_77655_b("edit_wand");
        setRegistryName("edit_wand");
        func_77637_a(MinigameMod.tabMinigame);
        // One wand per slot; the selection lives in per-player data, not on the stack.
        func_77625_d(1);

        // Item property "edit_wand" that always reports 1.0
        func_185043_a(new net.minecraft.util.ResourceLocation("edit_wand"),
                (stack, worldIn, entityIn) -> 1.0F);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only the server changes selection data; the client just returns SUCCESS, so the click is
        // consumed on both sides.
        if (!worldIn.field_72995_K) {
            // The data is keyed by player UUID, so the corner follows the player rather than the
            // wand.
            EditPlayerData data = EditPlayerData.get(player.func_110124_au());
            data.pos2 = pos;

            // Sync data
            if (player instanceof EntityPlayerMP) {
                data.sendSync((EntityPlayerMP) player);
            }

            // Display in the player's Action Bar
            sendActionBar(player, TextFormatting.GOLD + "★ Position 2 set: " + TextFormatting.WHITE +
                    pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p() +
                    (data.hasSelection() ? TextFormatting.YELLOW + " (" + data.getVolume() + " blocks)" : ""));

            // The block count is added to the message only when the data reports a selection.
            // Passing a null player to the sound call plays it for everyone nearby, the clicking
            // player included.
            worldIn.func_184133_a(null, pos, net.minecraft.init.SoundEvents.field_187604_bf, net.minecraft.util.SoundCategory.PLAYERS, 0.8F, 1.2F);
            // Particles are spawned through the server world so clients see them: 15 flames
            // centered on the block, spread 0.4 on each axis.
            if (worldIn instanceof net.minecraft.world.WorldServer) {
                ((net.minecraft.world.WorldServer) worldIn).func_175739_a(net.minecraft.util.EnumParticleTypes.FLAME, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, 15, 0.4D, 0.4D, 0.4D, 0.05D);
            }
        }
        return EnumActionResult.SUCCESS;
    }

    public static void sendActionBar(EntityPlayer player, String message) {
        // Any other player object gets nothing, because only a server player has a connection to
        // send the title packet on.
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).field_71135_a.func_147359_a(new net.minecraft.network.play.server.SPacketTitle(
                    net.minecraft.network.play.server.SPacketTitle.Type.ACTIONBAR,
                    new net.minecraft.util.text.TextComponentString(message)));
        }
    }

    public static boolean isWand(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemEditWand;
    }
}
