/*
 * Pocket dimension key that acts only on the server. A sneaking right-click asks the proxy to open
 * the pocket configuration screen. A normal right-click binds an unbound jar to a new dimension ID
 * taken from the overworld's MinigameWorldData, then teleports the holder there through
 * PocketTeleporter. The binding and the owner's UUID and name live in the stack's NBT, and the
 * tooltip reads them back.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.dimension.PocketTeleporter;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCrystallizedJar extends Item {

    public ItemCrystallizedJar() {
        func_77655_b("crystallized_jar");
        setRegistryName("crystallized_jar");
        func_77637_a(MinigameMod.tabMinigame);
        // A stack size of one keeps each jar's binding in its own tag.
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        // The client only returns SUCCESS; every change and teleport happens on the server.
        if (!worldIn.field_72995_K && playerIn instanceof EntityPlayerMP) {
            EntityPlayerMP playerMP = (EntityPlayerMP) playerIn;

            if (playerMP.func_70093_af()) {
                // Shift + Right Click: open the pocket dimension config GUI
                MinigameMod.proxy.openPocketConfigGui(playerIn);
            } else {
                // Normal Right Click: teleport into the jar's pocket dimension
                NBTTagCompound nbt = stack.func_77978_p();
                // The new tag is attached to the stack at once, so the keys written below are
                // saved on it.
                if (nbt == null) {
                    nbt = new NBTTagCompound();
                    stack.func_77982_d(nbt);
                }

                // Unbound jar: assign a new dimension ID and record the owner
                if (!nbt.func_74764_b("dimensionID")) {
                    // World data is always read from dimension 0, so new IDs come from the same
                    // place whatever dimension the player is in.
                    WorldServer overworld = playerMP.func_184102_h().func_71218_a(0);
                    MinigameWorldData data = MinigameWorldData.get(overworld);
                    // If no world data is found, the jar stays unbound and the fallback below
                    // applies.
                    if (data != null) {
                        // The player's UUID is passed in for the new ID and also stored as
                        // ownerUUID; ownerName is what the tooltip shows.
                        int newDimID = data.generateNextKeyDimensionID(playerMP.func_110124_au());
                        nbt.func_74768_a("dimensionID", newDimID);
                        nbt.func_74778_a("ownerUUID", playerMP.func_110124_au().toString());
                        nbt.func_74778_a("ownerName", playerMP.func_70005_c_());
                    }
                }

                // A jar that is still unbound goes to dimension 100 without storing it, and tries
                // to bind again on its next click.
                int targetDimID = nbt.func_74764_b("dimensionID") ? nbt.func_74762_e("dimensionID") : 100;
                PocketTeleporter.teleportPlayerWithKey(playerMP, targetDimID);
            }
        }
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    @SuppressWarnings("deprecation")
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // The tag is checked before it is read, so a stack with no NBT shows the unbound text.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("dimensionID")) {
            NBTTagCompound tag = stack.func_77978_p();
            tooltip.add(TextFormatting.AQUA + "Pocket Dimension: #" + tag.func_74762_e("dimensionID"));
            if (tag.func_74764_b("ownerName")) {
                tooltip.add(TextFormatting.GOLD + "Owner: " + tag.func_74779_i("ownerName"));
            }
        } else {
            tooltip.add(TextFormatting.GRAY + "Unbound Pocket Jar (Right-click to enter dimension)");
        }
        tooltip.add(TextFormatting.DARK_GRAY + "Shift + Right-click to adjust terrain layers");
    }
}
