/*
 * Pickaxe backed by its own tool material, which is created once when the class loads and shared
 * by every instance, plus a static check that lets other code recognise the item in a stack.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.util.EnumHelper;

public class ItemCrystallizedPickaxe extends ItemPickaxe {

    // Custom tool material with high efficiency
    public static final Item.ToolMaterial CRYSTALLIZED = EnumHelper.addToolMaterial(
            "CRYSTALLIZED",
            4,       // Harvest level
            2500,    // Durability (higher than diamond)
            12.0F,   // Mining speed
            5.0F,    // Attack damage
            22       // High enchantability
    );

    public ItemCrystallizedPickaxe() {
        super(CRYSTALLIZED);
        func_77655_b("crystallized_pickaxe");
        setRegistryName("crystallized_pickaxe");
        func_77637_a(MinigameMod.tabMinigame);
    }

    public static boolean isCrystallizedPickaxe(ItemStack stack) {
        // An empty stack returns false before its item is inspected.
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemCrystallizedPickaxe;
    }
}
