/*
 * Registers the mod's crafting recipes when Forge fires the recipe registry event. Each one is a
 * shaped 3x3 grid given as a unique resource location, a null group, an output stack, three
 * pattern rows and then pairs of symbol and ingredient, where a space is an empty slot. Every
 * symbol used in a row needs a matching pair. Most recipes use the gem item, and the crystallized
 * jar consumes the plain jar, so both items from ModItems must exist before this runs.
 */
package com.renvivan.minigame;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Found by Forge through the annotation, so registerRecipes is subscribed to the event bus
 * automatically.
 */
@Mod.EventBusSubscriber(modid = Tags.MOD_ID)
public class ModRecipes {

    /**
     * Two recipes give more than one item: the slab recipe yields 2 and the carpet recipe yields
     * 3, since the count is part of each output stack. The two jar recipes make the same jar from
     * different ingredients, so they need separate names, because a name reused within the mod
     * clashes in the registry.
     */
    @SubscribeEvent
    public static void registerRecipes(RegistryEvent.Register<IRecipe> event) {
        // Crystallized Pickaxe: 3 Gems + 2 Sticks
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "crystallized_pickaxe"),
                null,
                new ItemStack(ModItems.crystallizedPickaxe),
                "GGG",
                " S ",
                " S ",
                'G', ModItems.crystallizedGem,
                'S', Items.field_151055_y);

        // Team Flag: Wool with Gem in the center
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "team_flag_recipe"),
                null,
                new ItemStack(ModBlocks.teamFlag),
                " W ",
                "WGW",
                " W ",
                'W', Blocks.field_150325_L,
                'G', ModItems.crystallizedGem);

        // Team Spawn block: Stone with Gem in the center
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "team_spawn_recipe"),
                null,
                new ItemStack(ModBlocks.teamSpawn),
                " S ",
                "SGS",
                " S ",
                'S', Blocks.field_150348_b,
                'G', ModItems.crystallizedGem);

        // Paintable Block: 4 Gems + 1 Stone
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "paintable_cube_recipe"),
                null,
                new ItemStack(ModBlocks.paintableCube),
                " G ",
                "GSG",
                " G ",
                'S', Blocks.field_150348_b,
                'G', ModItems.crystallizedGem);

        // Paintable Slab: 3 Gems + 3 Stone (x2 output slabs)
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "paintable_slab_recipe"),
                null,
                new ItemStack(ModBlocks.paintableSlab, 2),
                "   ",
                "GGG",
                "SSS",
                'S', Blocks.field_150348_b,
                'G', ModItems.crystallizedGem);

        // Paintable Carpet: 3 Gems + 3 Carpet (x3 output carpet blocks)
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "paintable_carpet_recipe"),
                null,
                new ItemStack(ModBlocks.paintableCarpet, 3),
                "   ",
                "GGG",
                "CCC",
                'C', Blocks.field_150404_cg,
                'G', ModItems.crystallizedGem);

        // ── Glass Jar Recipes ──
        // Glass Jar: 3 Glass + 1 Leather (x1)
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "glass_jar_recipe"),
                null,
                new ItemStack(ModItems.itemJar),
                " L ",
                "G G",
                " G ",
                'G', Blocks.field_150359_w,
                'L', Items.field_151116_aA);

        // Glass Jar: 3 Glass Panes + 1 Leather (x1)
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "glass_jar_pane_recipe"),
                null,
                new ItemStack(ModItems.itemJar),
                " L ",
                "P P",
                " P ",
                'P', Blocks.field_150410_aZ,
                'L', Items.field_151116_aA);

        // Crystallized Jar: 1 Gem + 1 Glass Jar (x1)
        GameRegistry.addShapedRecipe(new ResourceLocation(Tags.MOD_ID, "crystallized_jar_recipe"),
                null,
                new ItemStack(ModItems.crystallizedJar),
                " G ",
                " J ",
                "   ",
                'J', ModItems.itemJar,
                'G', ModItems.crystallizedGem);
    }
}
