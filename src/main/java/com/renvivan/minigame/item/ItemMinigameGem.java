/*
 * Plain item with no behavior of its own; the constructor only names it minigame_gem and puts it
 * in the minigame creative tab.
 */
package com.renvivan.minigame.item;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.item.Item;

public class ItemMinigameGem extends Item {

    public ItemMinigameGem() {
        func_77655_b("minigame_gem");
        setRegistryName("minigame_gem");
        func_77637_a(MinigameMod.tabMinigame);
    }
}
