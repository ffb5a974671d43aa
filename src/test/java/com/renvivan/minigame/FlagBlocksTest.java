/*
 * Checks how team spawn and team flag blocks get placed and then moved, using a Console that runs
 * text commands and returns what the players and the client saw. The Console keeps its state
 * across run calls, so each batch builds on the one before it. Placing blocks gives teams to
 * teamless placers and records spawns and flags in MinigameWorldData. The creative GUIs then move
 * those records to another team, which the test confirms by reading the world data directly after
 * each batch.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.data.MinigameWorldData;

import net.minecraft.util.math.BlockPos;

/** The team spawn block and the team flag block: placing records them, the creative GUIs move them. */
public class FlagBlocksTest {
    /**
     * Looks the world data up again on every call, so each assertion sees whatever the last run
     * batch left behind.
     */
    private static MinigameWorldData data(Console c) {
        return MinigameWorldData.get(c.host.server.func_71218_a(0));
    }

    @Test
    public void placingAssignsTeamsAndRecordsSpawnsAndFlags() throws Exception {
        Console c = new Console();
        // Steve joins with no team and places the first spawn, which makes him Red. Alex places
        // the next spawn and becomes Blue. The first "inv" shows Steve's state and the second
        // shows Alex's.
        String out = c.run("join Steve", "hold team_spawn", "place 0 64 0", "inv",
                "join Alex", "hold team_spawn", "place 5 64 5", "hold team_flag", "place 5 64 8", "inv");
        assertTrue(out, out.contains("[Steve] actionbar: ★ RED Team Spawn Set! ★"));
        // The player stands at the block centre, 0.5 64.0 0.5, which is where the new Red spawn
        // puts him.
        assertTrue(out, out.contains("Steve at 0.5 64.0 0.5 in dimension 0, health 20, survival, team Red"));
        assertTrue(out, out.contains("[Alex] actionbar: ★ BLUE Team Spawn Set! ★"));
        assertTrue(out, out.contains("[Alex] actionbar: 🚩 BLUE Team Flag Placed! 🚩"));
        assertTrue(out, out.contains("team Blue"));
        assertEquals(new BlockPos(0, 64, 0), data(c).getSpawn("Red"));
        assertEquals(new BlockPos(5, 64, 5), data(c).getSpawn("Blue"));
        assertEquals(new BlockPos(5, 64, 8), data(c).getFlag("Blue"));
        // The original flag data is saved as NBT, and its teamName tag holds the owning team.
        assertEquals("Blue", data(c).getOriginalFlagData("Blue").func_74779_i("teamName"));

        // A placer who already has a team keeps it: Steve (Red) records the Red flag.
        out = c.run("as Steve", "hold team_flag", "place 0 64 3", "block 0 64 3");
        assertTrue(out, out.contains("[Steve] actionbar: 🚩 RED Team Flag Placed! 🚩"));
        // The block dump shows the client-side copy of the tile entity with teamName Red, so the
        // owner has been synced to the client.
        assertTrue(out, out.contains("client: minigamemod:team_flag {id:\"minigamemod:team_flag\",x:0,y:64,z:3,teamName:\"Red\"}"));
        assertEquals(new BlockPos(0, 64, 3), data(c).getFlag("Red"));
    }

    @Test
    public void creativeGuisSaveAndMoveTheRecords() throws Exception {
        Console c = new Console();
        // "hold -" empties the hand, so the next "use" is a plain click rather than placing
        // another block.
        c.run("join Steve", "hold team_spawn", "place 0 64 0", "hold team_flag", "place 0 64 3", "hold -");
        // Mistake: a survival player's click opens nothing.
        String out = c.run("use 0 64 0");
        assertTrue(out, out.contains("use on minigamemod:team_spawn: nothing happened") && !out.contains("screen opened"));

        // In the GUI, click 1 moves the selection from Red to Blue and click 100 saves, which
        // sends PacketUpdateBlockConfig. The spawn record then moves from the Red key to the Blue
        // key, so the Red lookup returns null.
        out = c.run("mode creative", "use 0 64 0", "gui", "click 1", "click 100", "block 0 64 0");
        assertTrue(out, out.contains("screen opened: GuiTeamSpawn"));
        assertTrue(out, out.contains("Currently Selected: Red"));
        assertTrue(out, out.contains("packet PacketUpdateBlockConfig -> server"));
        assertTrue(out, out.contains("client: minigamemod:team_spawn {id:\"minigamemod:team_spawn\",x:0,y:64,z:0,teamName:\"Blue\"}"));
        assertNull(data(c).getSpawn("Red"));
        assertEquals(new BlockPos(0, 64, 0), data(c).getSpawn("Blue"));

        // A sneaking player holding stone still opens the flag GUI. That screen offers no
        // Camouflage option.
        out = c.run("sneak on", "hold stone", "use 0 64 3", "gui", "click 1", "click 100", "block 0 64 3");
        assertTrue(out, out.contains("screen opened: GuiTeamFlag"));
        assertTrue(out, out.contains("Currently Selected: Red") && !out.contains("Camouflage"));
        assertTrue(out, out.contains("client: minigamemod:team_flag {id:\"minigamemod:team_flag\",x:0,y:64,z:3,teamName:\"Blue\"}"));
        assertNull(data(c).getFlag("Red"));
        assertEquals(new BlockPos(0, 64, 3), data(c).getFlag("Blue"));
        assertEquals("Blue", data(c).getOriginalFlagData("Blue").func_74779_i("teamName"));

        // A Save sent by a player no longer in creative is ignored; "None / Clear" then drops the record.
        c.run("use 0 64 3", "click 2", "mode survival", "click 100");
        // The Save came from a survival player and was ignored, so the Blue flag record is still
        // in place.
        assertEquals(new BlockPos(0, 64, 3), data(c).getFlag("Blue"));
        out = c.run("mode creative", "use 0 64 3", "click 2", "click 100", "block 0 64 3");
        // After "None / Clear", the block's teamName tag is empty and getFlag("Blue") finds
        // nothing.
        assertTrue(out, out.contains("teamName:\"\"}"));
        assertNull(data(c).getFlag("Blue"));
    }
}
