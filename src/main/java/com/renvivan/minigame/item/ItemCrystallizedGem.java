/*
 * Plain item with no behavior of its own; the constructor only names it crystallized_gem and puts
 * it in the minigame creative tab.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.item.Item;

public class ItemCrystallizedGem extends Item {
    public ItemCrystallizedGem() {
        func_77655_b("crystallized_gem");
        setRegistryName("crystallized_gem");
        func_77637_a(MinigameMod.tabMinigame);
    }
}
