/*
 * Checks flag play during a game. setUp builds two opped teams, each with a spawn and a flag.
 * During a game, breaking an enemy flag turns it into a team-tagged flag item in the breaker's
 * hand and broadcasts the theft. Using your own spawn or flag block captures it, and a toss, a
 * death, or a pickup by the owning team puts the block back. With no game running, or with a
 * crystallized pickaxe, breaking simply deletes the flag record. gameInProgress is static, so
 * setUp resets it.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.item.ItemTeamFlag;

import net.minecraft.item.ItemStack;

/** Stealing, capturing and returning team flags during a game. */
public class FlagPlayTest {
    /** Steve (Red): spawn 0 64 0, flag 0 64 3; Alex (Blue): spawn 5 64 5, flag 5 64 8. */
    private static Console setUp() throws Exception {
        MinigameMod.gameInProgress = false; // static: each test starts with no game running
        Console c = new Console();
        // Builds the layout described in the javadoc above, then empties the last player's hand.
        c.run("join Steve", "op", "hold team_spawn", "place 0 64 0", "hold team_flag", "place 0 64 3",
                "join Alex", "op", "hold team_spawn", "place 5 64 5", "hold team_flag", "place 5 64 8", "hold -");
        return c;
    }

    private static MinigameWorldData data(Console c) {
        return MinigameWorldData.get(c.host.server.func_71218_a(0));
    }

    @Test
    public void stealAndCapture() throws Exception {
        Console c = setUp();
        // The flag rules below already apply right after /start, without ticking through the
        // 10-second countdown.
        assertTrue(c.run("as Steve", "/start").contains("Game starting in 10 seconds!"));
        String out = c.run("as Alex", "break 5 64 8", "block 5 64 8");
        assertTrue(out, out.contains("[Alex] chat: You cannot break your own team's flag!"));
        // Alex's own flag block stays on the server.
        assertTrue(out, out.contains("server: minigamemod:team_flag"));

        // Alex, still the current player, breaks the Red flag. The block turns to air and his held
        // slot gets a Red Flag item tagged teamName Red.
        out = c.run("break 0 64 3", "block 0 64 3", "inv");
        assertTrue(out, out.contains("[Steve] chat: [Minigame] Alex has stolen the Red flag!"));
        assertTrue(out, out.contains("server: minecraft:air"));
        assertTrue(out, out.contains("slot 0 (held): 1 x Red Flag (minigamemod:team_flag_item) {teamName:\"Red\"}"));
        assertTrue(out, out.contains("    Belongs to Team: Red\n    Bring this to your team's flag block to capture!"));
        ItemStack flag = c.host.server.func_184103_al().func_152612_a("Alex").func_184614_ca();
        // Tint index 1 returns the team colour, 0xFF3232 for Red, while index 0 returns -1,
        // meaning no tint. A Blue flag made by ItemTeamFlag.create gets 0x3232FF.
        assertEquals(0xFF3232, c.host.mc.hostItemColors().hostColor(flag, 1));
        assertEquals(-1, c.host.mc.hostItemColors().hostColor(flag, 0));
        assertEquals(0x3232FF, c.host.mc.hostItemColors().hostColor(ItemTeamFlag.create("Blue"), 1));

        // Mistake: the enemy's spawn does not take the flag.
        out = c.run("use 0 64 0", "inv");
        assertTrue(out, !out.contains("captured") && out.contains("Red Flag"));
        // Alex then uses his own Blue spawn at 5 64 5. That puts the Red flag block back at 0 64
        // 3, broadcasts the capture and takes the item from his inventory.
        out = c.run("use 5 64 5", "block 0 64 3", "inv");
        assertTrue(out, out.contains("[Steve] chat: [Minigame] The Red flag has returned to base."));
        assertTrue(out, out.contains("[Steve] chat: [Minigame] Alex has captured the Red flag!"));
        assertTrue(out, out.contains("client: minigamemod:team_flag {id:\"minigamemod:team_flag\",x:0,y:64,z:3,teamName:\"Red\"}"));
        assertTrue(out, !out.contains("slot 0"));

        // Steve takes Blue's flag and captures it at his own flag block.
        out = c.run("as Steve", "mode survival", "break 5 64 8", "use 0 64 3", "block 5 64 8");
        // Steve, back in survival, breaks the Blue flag and uses his own flag block at 0 64 3.
        // This captures it and restores the Blue block at 5 64 8 with its teamName.
        assertTrue(out, out.contains("[Alex] chat: [Minigame] Steve has stolen the Blue flag!"));
        assertTrue(out, out.contains("[Alex] chat: [Minigame] Steve has captured the Blue flag!"));
        assertTrue(out, out.contains("server: minigamemod:team_flag {id:\"minigamemod:team_flag\",x:5,y:64,z:8,teamName:\"Blue\"}"));

        out = c.run("hold team_flag_item", "inv");
        // A flag item with no teamName tag gets the generic name and the "No team assigned." line.
        assertTrue(out, out.contains("1 x Team Flag (minigamemod:team_flag_item)\n    No team assigned."));
    }

    @Test
    public void flagGoesBackOnTossDeathAndOwnTeamPickup() throws Exception {
        Console c = setUp();
        // Steve disguises his flag as wool meta 14 while in creative. The mimic tag moves onto the
        // stolen item and comes back onto the restored block.
        c.run("as Steve", "/start", "mode creative", "hold wool@14", "use 0 64 3", "mode survival", "hold -");
        // Tossing the stolen flag sends it back to base instead of leaving it on the ground.
        String out = c.run("as Alex", "break 0 64 3", "inv", "toss", "block 0 64 3");
        assertTrue(out, out.contains("1 x Red Flag (minigamemod:team_flag_item) {teamName:\"Red\",mimic:{Name:\"minecraft:wool\",Meta:14}}"));
        assertTrue(out, out.contains("the toss of 1 x Red Flag"));
        assertTrue(out, out.contains("[Alex] chat: [Minigame] The Red flag has returned to base."));
        assertTrue(out, out.contains("client: minigamemod:team_flag {id:\"minigamemod:team_flag\",x:0,y:64,z:3,mimic:{Name:\"minecraft:wool\",Meta:14},teamName:\"Red\"}"));

        out = c.run("break 0 64 3", "kill Alex", "block 0 64 3");
        // Alex drops 0 stacks on death, so the flag is restored rather than dropped as an item.
        assertTrue(out, out.contains("Alex died, dropping 0 stacks"));
        assertTrue(out, out.contains("[Steve] chat: [Minigame] The Red flag has returned to base."));
        assertTrue(out, out.contains("server: minigamemod:team_flag"));

        // With a full inventory the stolen flag lands on the ground; an enemy leaves it, its own team returns it.
        out = c.run("/mg give Alex stone 2304", "tp 0 65 2", "break 0 64 3", "pickup", "as Steve", "tp 0 65 2", "pickup", "block 0 64 3");
        // 2304 stone is 36 slots × 64, which fills Alex's inventory, so the flag he breaks lands
        // on the ground. His own pickup does not return it. Steve, on the owning Red team, picks
        // it up and the block comes back.
        assertTrue(out, out.contains("[Steve] chat: [Minigame] Alex has stolen the Red flag!"));
        assertTrue(out, !out.contains("Alex has returned"));
        assertTrue(out, out.contains("pickup of 1 x Red Flag (minigamemod:team_flag_item)"));
        assertTrue(out, out.contains("[Alex] chat: [Minigame] Steve has returned the Red flag!"));
        assertTrue(out, out.contains("server: minigamemod:team_flag"));
    }

    @Test
    public void noGameOrCrystallizedPickaxeRemovesTheFlagForGood() throws Exception {
        Console c = setUp();
        String out = c.run("as Alex", "tp 0 65 2", "break 0 64 3", "pickup", "as Steve", "/start");
        // With no game running, the broken flag drops as a plain Team Flag block and its record is
        // deleted, so /start refuses with "Missing: Red Flag".
        assertTrue(out, out.contains("picked up 1 x Team Flag (minigamemod:team_flag)"));
        assertTrue(out, out.contains("Cannot start game! Missing: Red Flag"));
        assertNull(data(c).getFlag("Red"));

        // Steve places a new flag and starts the game. Alex then breaks it with a crystallized
        // pickaxe, which leaves air with no theft message and clears the record.
        out = c.run("hold team_flag", "place 0 64 3", "/start", "as Alex", "hold crystallized_pickaxe", "break 0 64 3", "block 0 64 3");
        assertTrue(out, out.contains("Game starting"));
        assertTrue(out, out.contains("server: minecraft:air") && !out.contains("stolen"));
        assertNull(data(c).getFlag("Red"));
    }
}
