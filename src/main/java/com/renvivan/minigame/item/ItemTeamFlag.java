/*
 * Portable team flag whose team is stored as a teamName string in the stack's NBT through FLNBT.
 * The create methods build stacks and can also embed a serialized block state under mimic.
 * getFlagTeam reads the team back for the display name and the tooltip.
 */
package com.renvivan.minigame.item;

import com.renvivan.fishlib.nbt.FLNBT;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.ModItems;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.world.World;

public class ItemTeamFlag extends Item {

    public ItemTeamFlag() {
        func_77655_b("team_flag_item");
        setRegistryName("team_flag_item");
        func_77637_a(MinigameMod.tabMinigame);
        func_77625_d(1);
    }

    // Default factory
    public static ItemStack create(String teamName) {
        return create(teamName, null);
    }

    // Full factory with optional mimic block state
    public static ItemStack create(String teamName, @Nullable IBlockState mimicState) {
        ItemStack stack = new ItemStack(ModItems.teamFlagItem);
        FLNBT.set(stack, "teamName", teamName);

        if (mimicState != null) {
            NBTTagCompound mimicTag = new NBTTagCompound();
            // The block state is serialized into its own compound and nested under mimic, leaving
            // teamName at the top level of the tag.
            NBTUtil.func_190009_a(mimicTag, mimicState);
            FLNBT.getTag(stack).func_74782_a("mimic", mimicTag);
        }

        return stack;
    }

    public static String getFlagTeam(ItemStack stack) {
        // A missing teamName yields an empty string, which the display name and the tooltip both
        // treat as no team.
        return FLNBT.getString(stack, "teamName", "");
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        String team = getFlagTeam(stack);
        // For example, team Red gives "Red Flag", while an unassigned flag falls back to "Team
        // Flag".
        if (!team.isEmpty()) {
            return team + " Flag";
        }
        return "Team Flag";
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        String team = getFlagTeam(stack);
        if (!team.isEmpty()) {
            tooltip.add("Belongs to Team: " + team);
            tooltip.add("Bring this to your team's flag block to capture!");
        } else {
            tooltip.add("No team assigned.");
        }
    }
}
