/*
 * Potion-holding jar. Right-clicking an empty jar while the offhand holds one of two accepted item
 * types copies that stack into the jar's NBT under PotionStack and takes one from the offhand.
 * Once filled, a right-click starts a 32-tick drink. When the drink finishes, the stored effects
 * are applied to the player and the tag is removed, which makes the jar empty again. hasPotion
 * drives the use action, the click branches and the tooltip.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemJar extends Item {

    public ItemJar() {
        func_77655_b("item_jar");
        setRegistryName("item_jar");
        func_77637_a(MinigameMod.tabMinigame);
        // Kept to one per stack because the stored potion lives in the stack's own tag.
        func_77625_d(1);
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        // The drink action is reported only while a potion is stored.
        return hasPotion(stack) ? EnumAction.DRINK : EnumAction.NONE;
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 32;
    }

    public static boolean hasPotion(ItemStack stack) {
        // The tag is checked first, so a stack with no NBT counts as empty.
        return stack.func_77942_o() && stack.func_77978_p().func_74764_b("PotionStack");
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack jarStack = playerIn.func_184586_b(handIn);
        ItemStack offhand = playerIn.func_184592_cb();

        // 1. If jar has no potion yet, and we are holding a vanilla or splash potion
        // in offhand
        if (!hasPotion(jarStack) && (offhand.func_77973_b() == Items.field_151068_bn || offhand.func_77973_b() == Items.field_185155_bH)) {
            // The client returns SUCCESS without editing anything; only the server writes the tag
            // and takes the offhand item.
            if (!worldIn.field_72995_K) {
                NBTTagCompound nbt = jarStack.func_77978_p();
                if (nbt == null) {
                    nbt = new NBTTagCompound();
                }
                NBTTagCompound potTag = new NBTTagCompound();
                // The whole offhand stack, including its own tag, is written into potTag, so the
                // potion's type and effects travel with the jar.
                offhand.func_77955_b(potTag);
                nbt.func_74782_a("PotionStack", potTag);
                // Reattaching covers the case where a fresh tag was created above.
                jarStack.func_77982_d(nbt);

                offhand.func_190918_g(1); // consume item in offhand
                playerIn.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Stored potion inside Jar!"));
            }
            return new ActionResult(EnumActionResult.SUCCESS, jarStack);
        }

        // 2. If jar has a potion, right-click initiates drinking!
        if (hasPotion(jarStack)) {
            // Starts using the item; after the 32-tick duration, the finish method below runs.
            playerIn.func_184598_c(handIn);
            return new ActionResult(EnumActionResult.SUCCESS, jarStack);
        }

        // For an empty jar with no accepted offhand item, PASS lets the click fall through.
        return new ActionResult(EnumActionResult.PASS, jarStack);
    }

    @Override
    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving) {
        if (!worldIn.field_72995_K && entityLiving instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityLiving;
            if (hasPotion(stack)) {
                NBTTagCompound nbt = stack.func_77978_p();
                // Rebuilds the stored potion from its saved tag so its effects can be read.
                ItemStack potStack = new ItemStack(nbt.func_74775_l("PotionStack"));
                if (!potStack.func_190926_b()) {
                    // Apply potion effects directly to player
                    for (PotionEffect effect : PotionUtils.func_185189_a(potStack)) {
                        if (effect != null && effect.func_188419_a() != null) {
                            // Instant effects have no duration, so they are applied once, with the
                            // player as source, user and target. Other effects are added as a
                            // copy, which keeps their duration and amplifier.
                            if (effect.func_188419_a().func_76403_b()) {
                                // Instant effects are applied at once
                                effect.func_188419_a().func_180793_a(player, player, player, effect.func_76458_c(), 1.0D);
                            } else {
                                player.func_70690_d(new PotionEffect(effect));
                            }
                        }
                    }

                    player.func_145747_a(new TextComponentString(TextFormatting.AQUA + "Drank stored potion from Jar!"));
                }

                // Runs even if the rebuilt stack was empty, so a finished drink always leaves the
                // jar empty; the jar itself is returned, not consumed.
                nbt.func_82580_o("PotionStack"); // Empty after use
            }
        }
        return stack;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        if (hasPotion(stack)) {
            ItemStack potStack = new ItemStack(stack.func_77978_p().func_74775_l("PotionStack"));
            tooltip.add(TextFormatting.AQUA + "Stored Potion: " + potStack.func_82833_r());

            // List effects if any exist
            for (PotionEffect effect : PotionUtils.func_185189_a(potStack)) {
                tooltip.add(TextFormatting.GRAY + " - " + effect.func_76453_d());
            }
        } else {
            tooltip.add(TextFormatting.GRAY + "Empty Jar (Hold Potion in offhand and right-click to store)");
        }
    }
}
