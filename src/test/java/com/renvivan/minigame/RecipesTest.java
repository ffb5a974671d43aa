/*
 * Crafts each of the mod's shaped recipes from the console, checking the output count, name and
 * recipe id, and then checks that shifted grids match nothing. A grid string holds three
 * space-separated rows, each of three comma-separated cells, with - for an empty cell.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ModRecipes' nine shaped recipes, crafted from the console. */
public class RecipesTest {
    @Test
    public void shapedRecipesMakeTheirOutputs() throws Exception {
        Console c = new Console();
        // Each case holds the grid, the expected start of the craft output, and the recipe id that
        // must appear as minigamemod:id.
        String[][] cases = {
            {"crystallized_gem,crystallized_gem,crystallized_gem -,stick,- -,stick,-", "1 x Crystallized Pickaxe", "crystallized_pickaxe"},
            {"-,wool,- wool,crystallized_gem,wool -,wool,-", "1 x Team Flag (minigamemod:team_flag)", "team_flag_recipe"},
            {"-,stone,- stone,crystallized_gem,stone -,stone,-", "1 x Team Spawn", "team_spawn_recipe"},
            {"-,crystallized_gem,- crystallized_gem,stone,crystallized_gem -,crystallized_gem,-", "1 x Paintable Cube", "paintable_cube_recipe"},
            {"-,-,- crystallized_gem,crystallized_gem,crystallized_gem stone,stone,stone", "2 x Paintable Slab", "paintable_slab_recipe"},
            {"-,-,- crystallized_gem,crystallized_gem,crystallized_gem carpet,carpet,carpet", "3 x Paintable Carpet", "paintable_carpet_recipe"},
            {"-,leather,- glass,-,glass -,glass,-", "1 x Item Jar", "glass_jar_recipe"},
            {"-,leather,- glass_pane,-,glass_pane -,glass_pane,-", "1 x Item Jar", "glass_jar_pane_recipe"},
            {"-,crystallized_gem,- -,item_jar,- -,-,-", "1 x Crystallized Jar", "crystallized_jar_recipe"},
        };
        c.run("join Steve");
        for (String[] r : cases) {
            String out = c.run("craft " + r[0]);
            assertTrue(out, out.startsWith("crafted " + r[1]) && out.contains("(minigamemod:" + r[2] + ")"));
        }
        // The shapes are fixed to their rows: moved down, the jar and slab grids make nothing.
        String out = c.run("craft -,-,- -,crystallized_gem,- -,item_jar,-",
                "craft crystallized_gem,crystallized_gem,crystallized_gem stone,stone,stone -,-,-",
                "craft -,stick,- -,stick,- crystallized_gem,crystallized_gem,crystallized_gem");
        // Each failed craft prints exactly one line, so the whole output must equal three of them.
        assertTrue(out, out.equals("no recipe matches\nno recipe matches\nno recipe matches\n"));
        out = c.run("inv");
        // The sixth craft's carpets sit in slot 5 and the ninth craft's jar in slot 8.
        assertTrue(out, out.contains("slot 5: 3 x Paintable Carpet") && out.contains("slot 8: 1 x Crystallized Jar"));
    }
}
