/*
 * One-use visitor pass to another player's pocket dimension. createPass stores a target dimension
 * ID, a host name and a used flag in the stack's NBT. On the server, the first right-click made
 * from dimension 0 marks the pass used and teleports the holder to the target. Any later click, or
 * any click made outside dimension 0, teleports the holder to dimension 0 and removes one item
 * from the stack. The tooltip reads the same three keys to show which stage the pass is in.
 */
package com.renvivan.minigame.item;

import com.renvivan.fishlib.nbt.FLNBT;
import com.renvivan.fishlib.text.FLText;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.ModItems;
import com.renvivan.minigame.dimension.PocketTeleporter;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemVisitorJar extends Item {

    public ItemVisitorJar() {
        func_77655_b("visitor_jar");
        setRegistryName("visitor_jar");
        func_77637_a(MinigameMod.tabMinigame);
        func_77625_d(1);
    }

    public static ItemStack createPass(int dimensionID, String ownerName) {
        ItemStack stack = new ItemStack(ModItems.visitorJar);
        FLNBT.set(stack, "dimensionID", dimensionID);
        FLNBT.set(stack, "ownerName", ownerName);
        FLNBT.set(stack, "used", false);
        return stack;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);

        if (!worldIn.field_72995_K && playerIn instanceof EntityPlayerMP) {
            EntityPlayerMP playerMP = (EntityPlayerMP) playerIn;
            // A stack without dimensionID does nothing when clicked, yet the result is still
            // SUCCESS.
            if (FLNBT.has(stack, "dimensionID")) {
                // The defaults cover missing keys: dimension 0, not used, and "Unknown" as the
                // host name in messages.
                int targetDim = FLNBT.getInt(stack, "dimensionID", 0);
                boolean used = FLNBT.getBool(stack, "used", false);
                String ownerName = FLNBT.getString(stack, "ownerName", "Unknown");

                // Both conditions must hold to enter; an unused pass clicked from any dimension
                // other than 0 takes the return branch instead.
                if (!used && playerMP.field_71093_bK == 0) {
                    // Teleport to dimension and make it a return pass!
                    FLNBT.set(stack, "used", true);
                    PocketTeleporter.teleportPlayerWithKey(playerMP, targetDim);
                    FLText.send(playerMP, TextFormatting.AQUA + "Entered " + ownerName + "'s Pocket Dimension! Right-click your Visitor Jar again to return.");
                } else {
                    // Return pass! Teleport back to Overworld and consume item!
                    PocketTeleporter.teleportPlayerWithKey(playerMP, 0);
                    // With a stack size of one this empties the stack. For example, a pass for
                    // dimension 105 takes its holder from 0 to 105 on the first click, then back
                    // to 0 and gone on the second.
                    stack.func_190918_g(1); // consume the 1-time return pass
                    FLText.send(playerMP, TextFormatting.YELLOW + "Returned to Overworld! Your visitor pass has expired.");
                }
            }
        }
        return new ActionResult(EnumActionResult.SUCCESS, stack);
    }

    @SuppressWarnings("deprecation")
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        if (FLNBT.has(stack, "dimensionID")) {
            int targetDim = FLNBT.getInt(stack, "dimensionID", 0);
            String ownerName = FLNBT.getString(stack, "ownerName", "Unknown");
            boolean used = FLNBT.getBool(stack, "used", false);

            tooltip.add(TextFormatting.AQUA + "Pocket Pass: #" + targetDim);
            tooltip.add(TextFormatting.GOLD + "Host: " + ownerName);
            if (!used) {
                tooltip.add(TextFormatting.GREEN + "Right-click to visit host's Pocket Dimension");
            } else {
                tooltip.add(TextFormatting.RED + "Single-Use Return Pass (Right-click to return)");
            }
        } else {
            tooltip.add(TextFormatting.GRAY + "Invalid Visitor Pass");
        }
    }
}
