/*
 * Exercises the pocket-dimension items through the Console: binding and entering a crystallized
 * jar, tuning layer depths on the jar's config screen, inviting visitors with /pocketinvite, and
 * the crystallized ore's drops and world generation. Each test builds its own Console, and pocket
 * ids are read back from chat, player positions and the block probe command. The count helper
 * scans one fixed chunk in a given world, and the ore test uses it for both the overworld and a
 * pocket.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/** Pocket dimensions through the jars, visitor passes, and crystallized ore. */
public class PocketTest {
    @Test
    public void crystallizedJarBindsEntersAndReturns() throws Exception {
        Console c = new Console();
        // The first use binds the jar to Steve, storing his name and UUID in its tag, and
        // teleports him to pocket #100. The two block probes hit the grass top and the bedrock
        // floor.
        String out = c.run("join Steve", "hold crystallized_jar", "use", "inv", "block 0 54 0", "block 0 0 0");
        assertTrue(out, out.contains("[Steve] chat: Teleported to Pocket Dimension #100!"));
        assertTrue(out, out.contains("ownerName:\"Steve\"") && out.contains("ownerUUID:\"5627dd98-e6be-3c21-b8a8-e92344183641\""));
        assertTrue(out, out.contains("Pocket Dimension: #100\n    Owner: Steve"));
        // Flat pocket: bedrock at 0, stone 1-50, dirt 51-53, grass 54; the player stands on the grass.
        assertTrue(out, out.contains("Steve at 0.5 55.0 0.5 in dimension 100"));
        assertTrue(out, out.contains("server: minecraft:grass") && out.contains("server: minecraft:bedrock"));
        // Using the bound jar inside the pocket sends Steve back to the overworld at 0.5 64.0 0.5.
        out = c.run("use", "inv");
        assertTrue(out, out.contains("Returned to Overworld!") && out.contains("Steve at 0.5 64.0 0.5 in dimension 0"));
        // A second jar gets the next id; the first keeps its own.
        out = c.run("hold crystallized_jar", "use");
        assertTrue(out, out.contains("Teleported to Pocket Dimension #101!"));
    }

    @Test
    public void configScreenChangesDepthsOfNewPockets() throws Exception {
        Console c = new Console();
        // Sneaking while using opens the config screen instead of teleporting. Buttons 10, 11 and
        // 12 each step one depth, taking stone from 50 to 60, dirt from 3 to 4 and grass from 1 to
        // 2. Button 99 is not enabled.
        String out = c.run("join Steve", "hold crystallized_jar", "sneak on", "use", "click 10", "click 11", "click 12", "click 99", "gui");
        assertTrue(out, out.contains("screen opened: GuiPocketDimensionConfig") && out.contains("no enabled button 99"));
        assertTrue(out, out.contains("button 10 Stone: 60") && out.contains("button 11 Dirt: 4") && out.contains("button 12 Grass: 2"));
        // Button 100 closes the screen, and the next use without sneaking creates the pocket with
        // the new depths. The player therefore stands on top of 60 + 4 + 2 = 66 layers, at y 67.
        out = c.run("click 100", "sneak off", "use", "inv", "block 0 65 0", "block 0 61 0");
        // Stone 1-60, dirt 61-64, grass 65-66.
        assertTrue(out, out.contains("screen closed") && out.contains("Steve at 0.5 67.0 0.5 in dimension 100"));
        assertTrue(out, out.contains("server: minecraft:grass") && out.contains("server: minecraft:dirt"));
        // Button 13 restores the default depths of 50, 3 and 1.
        out = c.run("sneak on", "use", "click 13", "gui", "click 100");
        assertTrue(out, out.contains("button 10 Stone: 50") && out.contains("button 11 Dirt: 3") && out.contains("button 12 Grass: 1"));
    }

    @Test
    public void visitorPassAndEditRefusal() throws Exception {
        Console c = new Console();
        // /pocketinvite rejects a missing argument, then a player who is not online, and only then
        // gives Alex a pass and tells him.
        String out = c.run("join Steve", "hold crystallized_jar", "use", "join Alex", "as Steve",
                "/pocketinvite", "/pocketinvite Bob", "/pocketinvite Alex");
        assertTrue(out, out.contains("[Steve] chat: Usage: /pocketinvite <player>"));
        assertTrue(out, out.contains("[Steve] chat: Player 'Bob' was not found online."));
        assertTrue(out, out.contains("[Alex] chat: Steve has invited you to their Pocket Dimension!"));
        // Only players can host: the server console is refused.
        c.host.server.func_71187_D().func_71556_a(c.host.server, "/pocketinvite Alex");
        out = c.host.drain();
        assertTrue(out, out.contains("[console] chat: Only players can use this command."));
        // The pass names the pocket and host. Using it enters the pocket and leaves a Single-Use
        // Return Pass in the inventory, and using that brings Alex back and expires it.
        out = c.run("as Alex", "inv", "use", "inv", "use");
        assertTrue(out, out.contains("Pocket Pass: #100\n    Host: Steve\n    Right-click to visit"));
        assertTrue(out, out.contains("Entered Steve's Pocket Dimension!") && out.contains("Alex at 0.5 55.0 0.5 in dimension 100"));
        assertTrue(out, out.contains("Single-Use Return Pass"));
        assertTrue(out, out.contains("Returned to Overworld! Your visitor pass has expired."));
        out = c.run("inv");
        assertTrue(out, out.contains("Alex at 0.5 64.0 0.5 in dimension 0") && !out.contains("Visitor Jar"));
        // The owner recorded from the overworld is read inside the pocket: Alex may not edit it.
        out = c.run("as Steve", "/pocketinvite Alex", "as Alex", "use", "hold stone 2", "place 3 55 3", "break 2 54 2", "op", "break 2 54 2", "deop");
        assertEquals(out, 2, out.split("You cannot edit another player's Pocket Dimension!").length - 1);
        assertTrue(out, out.contains("placing was cancelled") && out.contains("broke minecraft:grass"));
        // Steve owns the pocket, so placing and breaking dirt there goes through.
        out = c.run("as Steve", "hold dirt", "place 1 55 1", "break 1 55 1");
        assertTrue(out, out.contains("place SUCCESS: minecraft:dirt") && out.contains("broke minecraft:dirt"));
    }

    @Test
    public void crystallizedOreDropsGemsAndVeinsAreGenerated() throws Exception {
        Console c = new Console();
        c.run("join Steve", "hold crystallized_ore 20");
        // Eight survival breaks each drop one or two Crystallized Gems.
        for (int z = 1; z <= 8; z++) {
            String out = c.run("place 0 64 " + z, "break 0 64 " + z);
            assertTrue(out, out.matches("(?s).*broke minigamemod:crystallized_ore, dropped \\[[12] x Crystallized Gem.*"));
        }
        // In creative the same break drops nothing and leaves air.
        String out = c.run("mode creative", "place 0 64 0", "break 0 64 0", "block 0 64 0");
        assertTrue(out, !out.contains("dropped") && out.contains("server: minecraft:air"));
        // A far chunk of each world, populated on first access: 2 veins of up to 8 blocks at y 5-29 in
        // the overworld; the pocket adds 14 veins to its own generator's 8, and iron, coal and gold.
        int[] overworld = count(DimensionManager.getWorld(0));
        // Two veins of up to 8 blocks allow 2 to 16 ore blocks, with nothing in the second count.
        assertTrue(overworld[0] + " ores", overworld[0] >= 2 && overworld[0] <= 16 && overworld[1] == 0);
        // Using a new jar creates and enters pocket 100, so that world exists when it is counted.
        c.run("hold crystallized_jar", "use");
        int[] pocket = count(DimensionManager.getWorld(100));
        // More than 10 * 8 = 80 and at most 22 * 8 = 176 crystallized ores, plus at least one hit
        // in the second count.
        assertTrue(pocket[0] + " ores", pocket[0] > 10 * 8 && pocket[0] <= 22 * 8 && pocket[1] > 0);
    }

    /** Crystallized ore in chunk (5, 5), ore of it above y 36, and vanilla ore. */
    private static int[] count(World world) {
        // n[0] counts crystallized ore. n[1] counts that ore above y 36 plus the two vanilla ore
        // blocks.
        int[] n = new int[2];
        // x and z from 80 to 95 are chunk (5, 5), since 5 * 16 = 80, scanned for y 0 to 69.
        for (int x = 80; x < 96; x++) for (int z = 80; z < 96; z++) for (int y = 0; y < 70; y++) {
            Block b = world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
            if (b == ModBlocks.crystallizedOre) n[0]++;
            if (b == ModBlocks.crystallizedOre && y > 36 || b == Blocks.field_150366_p || b == Blocks.field_150365_q) n[1]++;
        }
        return n;
    }
}
