/*
 * Creating a Console loads the mod the way Forge does. One test then checks the resulting state:
 * the default config file on disk, block and item counts in the minigamemod namespace, recipes,
 * tile entity ids, the pocket dimension, the creative tab icon and the registered commands.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** The mod loads as Forge loads it. */
public class LoadTest {
    @Test
    public void loadsWithDefaultsRegistriesAndCommands() throws Exception {
        Console c = new Console();
        // The config is written to config/minigamemod.cfg under the console's run directory, with
        // defaults such as GoldSpawnerInterval and WinScore of 100.
        String config = new String(Files.readAllBytes(new File(c.runDir, "config/minigamemod.cfg").toPath()), "UTF-8");
        assertTrue(config, config.contains("Red") && config.contains("I:GoldSpawnerInterval=100") && config.contains("I:WinScore=100"));
        // Blocks and items are counted by the minigamemod namespace. Recipes are not filtered, so
        // 9 is the size of the whole recipe registry.
        assertEquals(12, ForgeRegistries.BLOCKS.getValues().stream().filter(b -> b.getRegistryName().func_110624_b().equals("minigamemod")).count());
        assertEquals(19, ForgeRegistries.ITEMS.getValues().stream().filter(i -> i.getRegistryName().func_110624_b().equals("minigamemod")).count());
        assertEquals(9, ForgeRegistries.RECIPES.getValues().size());
        for (String te : new String[]{"team_spawn", "team_flag", "gold_spawner", "action_block", "koth_block", "paintable_carpet",
                "paintable_block", "capture_point", "team_gate", "score_counter"}) {
            assertNotNull(te, GameRegistry.hostTileEntityClass("minigamemod:" + te));
        }
        assertTrue(DimensionManager.isDimensionRegistered(MinigameMod.POCKET_DIM_ID));
        assertEquals(ModItems.crystallizedGem, MinigameMod.tabMinigame.func_78016_d().func_77973_b());
        // Joining as an op sends PacketUpdateConfig to the client, and "tab /" lists the
        // completions for commands.
        String out = c.run("join Steve", "op", "tab /");
        assertTrue(out, out.contains("packet PacketUpdateConfig -> client"));
        for (String cmd : new String[]{"mg", "tj", "start", "mgconfig", "mgstop", "score", "mgedit", "pocketinvite"}) {
            // (?s) lets "." cross newlines, and \b needs a word boundary, so "mg" matches only as
            // a whole word and not inside "mgconfig".
            assertTrue(cmd + " in " + out, out.matches("(?s).*tab: \\[.*\\b" + cmd + "\\b.*"));
        }
        assertTrue(c.run("/mg").contains("Epik Minigame Commands"));
    }
}
