/*
 * Pickaxe on the diamond tool material, so it mines and wears like a diamond pickaxe, but it is a
 * distinct item that other code can detect with isMinigamePickaxe.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;

public class ItemMinigamePickaxe extends ItemPickaxe {

    public ItemMinigamePickaxe() {
        // Diamond tool material
        super(Item.ToolMaterial.DIAMOND);
        func_77655_b("minigame_pickaxe");
        setRegistryName("minigame_pickaxe");
        func_77637_a(MinigameMod.tabMinigame);
    }

    public static boolean isMinigamePickaxe(ItemStack stack) {
        // An empty stack returns false before its item is inspected.
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemMinigamePickaxe;
    }
}
