/*
 * Creates the mod's items, including the item forms of its blocks, and registers them all when the
 * item registry event fires. Each ItemBlockDescriptive wraps a block from ModBlocks together with
 * a title and one or more bullet lines, so reading those fields initializes ModBlocks first. Forge
 * fires block registration before item registration, so every wrapped block is already registered
 * by the time its item is.
 */
package com.renvivan.minigame;

import com.renvivan.minigame.item.ItemBlockDescriptive;
import com.renvivan.minigame.item.ItemCrystallizedGem;
import com.renvivan.minigame.item.ItemCrystallizedJar;
import com.renvivan.minigame.item.ItemCrystallizedPickaxe;
import com.renvivan.minigame.item.ItemEditWand;
import com.renvivan.minigame.item.ItemJar;
import com.renvivan.minigame.item.ItemTeamFlag;
import com.renvivan.minigame.item.ItemVisitorJar;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Found by Forge through the annotation, like ModBlocks, so registerItems runs without any manual
 * call.
 */
@Mod.EventBusSubscriber(modid = Tags.MOD_ID)
public class ModItems {

    /**
     * The flag item stands on its own and does not wrap a block; teamFlagBlockItem below is the
     * item form of the flag base block.
     */
    public static Item teamFlagItem = new ItemTeamFlag();
    /**
     * After the block come a display title and then a variable number of bullet lines, one to
     * three across these items.
     */
    public static Item teamSpawnBlockItem = new ItemBlockDescriptive(ModBlocks.teamSpawn, "Team Spawn Location", 
            "• Place to set spawn points for CTF and KOTH.", "• Right-click with Edit Wand to assign team color.");
    
    public static Item teamFlagBlockItem = new ItemBlockDescriptive(ModBlocks.teamFlag, "Team Flag Base", 
            "• Holds the team flag in Capture The Flag (CTF).", "• Enemies right-click to steal the flag!");
    
    public static Item goldSpawnerBlockItem = new ItemBlockDescriptive(ModBlocks.goldSpawner, "Gold Spawner Block",
            "• Periodically spawns gold ingots during games.");
    
    public static Item actionBlockItem = new ItemBlockDescriptive(ModBlocks.actionBlock, "Action Sequence Block",
            "• Triggers custom commands & effects when stepped on.", "• Right-click block to open configuration GUI.");
    
    /**
     * The only three-line description apart from the team gate below.
     */
    public static Item kothBlockItem = new ItemBlockDescriptive(ModBlocks.kothBlock, "KOTH Capture Zone",
            "• Defines King of the Hill capture point.", "• Right-click to set Hill Order (#1, #2, #3)!", 
            "• Stand inside to earn points & unlock rewards!");

    public static Item paintableCarpetItem = new ItemBlockDescriptive(ModBlocks.paintableCarpet, "Paintable Carpet",
            "• Custom colored carpet block.");

    public static Item paintableCubeItem = new ItemBlockDescriptive(ModBlocks.paintableCube, "Paintable Block",
            "• Mimics textures of target blocks.");

    public static Item paintableSlabItem = new ItemBlockDescriptive(ModBlocks.paintableSlab, "Paintable Slab",
            "• Custom half-slab building block.");

    public static Item crystallizedOreItem = new ItemBlockDescriptive(ModBlocks.crystallizedOre, "Crystallized Ore",
            "• Rare minigame ore. Mine for Crystallized Gems!");

    public static Item capturePointItem = new ItemBlockDescriptive(ModBlocks.capturePoint, "Capture Point",
            "• Permanent capture point for TF2 / Control Point games.", "• Triggers commands or Lua scripts on capture!");

    public static Item teamGateItem = new ItemBlockDescriptive(ModBlocks.teamGate, "Team Gate",
            "• Passable only by members of the configured team.", "• Shift + right click with empty hand to change team.", 
            "• Right click with empty hand to invert filter.");

    public static Item scoreCounterItem = new ItemBlockDescriptive(ModBlocks.scoreCounter, "Score Counter",
            "• Tracks score count per team or global target.", "• Emits redstone signal & triggers commands on target count!");

    /**
     * The gem is the shared ingredient here: the creative tab icon in MinigameMod and most recipes
     * in ModRecipes use this instance.
     */
    public static Item crystallizedGem = new ItemCrystallizedGem();

    public static Item crystallizedPickaxe = new ItemCrystallizedPickaxe();
    /**
     * itemJar is also the ingredient of the crystallized jar recipe, so that recipe needs this
     * same instance.
     */
    public static Item itemJar = new ItemJar();
    public static Item crystallizedJar = new ItemCrystallizedJar();
    public static Item visitorJar = new ItemVisitorJar();
    public static Item editWand = new ItemEditWand();

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // All 19 items are listed. An item left out exists as an object but is never registered,
        // so it cannot be placed, crafted or used as an icon.
        event.getRegistry().registerAll(
                teamFlagItem,
                teamSpawnBlockItem,
                teamFlagBlockItem,
                goldSpawnerBlockItem,
                actionBlockItem,
                kothBlockItem,
                paintableCarpetItem,
                paintableCubeItem,
                paintableSlabItem,
                crystallizedOreItem,
                capturePointItem,
                teamGateItem,
                scoreCounterItem,
                crystallizedGem,
                crystallizedPickaxe,
                itemJar,
                crystallizedJar,
                visitorJar,
                editWand
        );
    }
}
