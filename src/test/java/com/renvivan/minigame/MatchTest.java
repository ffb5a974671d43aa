/*
 * Drives a scripted two-player server through the Console to check the match lifecycle: who may
 * start or stop a match, what a start needs and does, and how scores are reported. Each test
 * begins with boot, which resets the static config and game flag before building a Console, so an
 * earlier test in the same JVM leaves no state behind. placeBlue then completes the map for tests
 * that need a game that can start. Assertions read the Console's captured text, and some tests
 * also set or read static mod state in TileEntityKoth, GameEventHandler and MinigameWorldData
 * directly.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.handler.GameEventHandler;
import com.renvivan.minigame.tileentity.TileEntityKoth;

/** Starting, stopping and scoring a match. Alice (Red): spawn 10 64 10, flag 12 64 10; Bob (Blue, op): -10 64 -10, -12 64 -10. */
public class MatchTest {
    /**
     * Red is fully built but Blue has no spawn or flag, so a start right after boot reports
     * exactly those two as missing. Bob, joined last, is the active player.
     */
    private static Console boot() throws Exception {
        ConfigHandler.config = null;
        MinigameMod.gameInProgress = false;
        Console c = new Console();
        c.run("join Alice", "/tj red", "mode creative", "hold team_spawn", "place 10 64 10", "hold team_flag", "place 12 64 10",
                "hold -", "mode survival", "tp 3 64 3", "join Bob", "/tj blue");
        return c;
    }

    /**
     * Runs as Bob and finishes Blue's base. Bob is left in survival away from the flag, holding
     * one Red flag item tagged teamName=Red, which the next start must clear from his inventory.
     */
    private static void placeBlue(Console c) {
        c.run("as Bob", "mode creative", "hold team_spawn", "place -10 64 -10", "hold team_flag", "place -12 64 -10",
                "mode survival", "tp 5 64 5", "hold team_flag_item 1 teamName=Red");
    }

    @Test
    public void startRefusesUntilEveryBaseIsSetThenTeleports() throws Exception {
        Console c = boot();
        // Bob is not op yet, and the standalone /start and the /mg start sub-command each give
        // their own refusal message.
        String out = c.run("/start", "/mg start");
        assertTrue(out, out.contains("[Bob] chat: You do not have permission to use this command."));
        assertTrue(out, out.contains("[Bob] chat: You do not have permission to use /mg start."));
        // Even as op, the start is refused while Blue's spawn and flag are absent, and the game
        // stays stopped.
        out = c.run("op", "/start");
        assertTrue(out, out.contains("[Bob] chat: Cannot start game! Missing: Blue Spawn, Blue Flag"));
        assertTrue(!MinigameMod.gameInProgress);

        placeBlue(c);
        // Set to 3 so the assertion below shows that a start resets the active hill order to 1.
        TileEntityKoth.currentActiveHillOrder = 3;
        // A start moves each player onto their own spawn, one block up and centred (10 64 10
        // becomes 10.5 65.0 10.5). It also removes the Red flag item from Bob's inventory, and
        // after it team changes are refused.
        out = c.run("/start", "inv", "as Alice", "inv", "/tj blue");
        assertTrue(out, out.contains("[Alice] chat: [Minigame] Game starting in 10 seconds!"));
        assertTrue(out, out.contains("Bob at -9.5 65.0 -9.5 in dimension 0") && out.contains("Alice at 10.5 65.0 10.5 in dimension 0"));
        assertTrue(out, !out.contains("Red Flag"));
        assertTrue(out, out.contains("[Alice] chat: You cannot change teams while a game is in progress!"));
        assertTrue(MinigameMod.gameInProgress);
        assertEquals(1, TileEntityKoth.currentActiveHillOrder);

        // A flag stolen during the game is rebuilt with its saved data by the next start.
        out = c.run("as Bob", "tp 12 65 10", "break 12 64 10", "block 12 64 10", "/mg start", "block 12 64 10", "inv");
        // Breaking the flag leaves air. The second start puts the team_flag back with its position
        // and teamName, returns Bob to his spawn and again empties his inventory.
        assertTrue(out, out.contains("Bob has stolen the Red flag!") && out.contains("server: minecraft:air"));
        assertTrue(out, out.matches("(?s).*server: minigamemod:team_flag \\{[^\n]*x:12,y:64,z:10,[^\n]*teamName:\"Red\"}.*"));
        assertTrue(out, out.contains("Bob at -9.5 65.0 -9.5") && !out.contains("slot 0"));
    }

    @Test
    public void startWithoutCountdownCountsTeleports() throws Exception {
        Console c = boot();
        placeBlue(c);
        // With a zero-second countdown the start happens at once, and the message counts the
        // teleported players: two, Alice and Bob.
        ConfigHandler.countdownSeconds = 0;
        String out = c.run("op", "/mg start");
        assertTrue(out, out.contains("[Alice] chat: [Minigame] The game has started! 2 players teleported to their bases. Fight!"));
    }

    @Test
    public void stopUndoesTheMatch() throws Exception {
        Console c = boot();
        placeBlue(c);
        // Bob breaks the Red flag after the start, so the stop has to rebuild it.
        c.run("op", "/start", "tp 12 65 10", "break 12 64 10");
        // Points, a domination entry and hill order 2 are seeded directly, so the stop is seen to
        // reset each of them: points to 0, DOMINATIONS empty, hill order back to 1.
        MinigameWorldData data = MinigameWorldData.get(c.host.server.func_71218_a(0));
        data.setPoints("Red", 30);
        GameEventHandler.DOMINATIONS.put(java.util.UUID.randomUUID(), new java.util.HashMap<>());
        TileEntityKoth.currentActiveHillOrder = 2;
        // Alice is not op and both forms of stop refuse her. Bob's /mg stop is announced to Alice
        // and restores the flag, and his inventory and the status then read as stopped.
        String out = c.run("as Alice", "/mgstop", "/mg stop", "as Bob", "/mg stop", "block 12 64 10", "inv", "/score");
        assertTrue(out, out.contains("[Alice] chat: You do not have permission to use this command."));
        assertTrue(out, out.contains("[Alice] chat: You do not have permission to use /mg stop."));
        assertTrue(out, out.contains("[Alice] chat: [Minigame] The game has been stopped by Bob."));
        assertTrue(out, out.matches("(?s).*server: minigamemod:team_flag \\{[^\n]*x:12,y:64,z:10,[^\n]*teamName:\"Red\"}.*"));
        assertTrue(out, !out.contains("slot 0") && out.contains("Red: 0 / 100 pts") && out.contains("Game status: STOPPED"));
        assertTrue(!MinigameMod.gameInProgress && GameEventHandler.DOMINATIONS.isEmpty() && TileEntityKoth.currentActiveHillOrder == 1);
    }

    @Test
    public void scoreShowsPointsAgainstWinScoreAndStatus() throws Exception {
        Console c = boot();
        placeBlue(c);
        // The points are written straight into dimension 0's world data, and each score line shows
        // them over the default win score of 100.
        MinigameWorldData.get(c.host.server.func_71218_a(0)).setPoints("Blue", 42);
        String out = c.run("as Alice", "/score", "/mg score");
        // Counting the header occurrences shows that both /score and /mg score print the table.
        assertEquals(2, out.split("===== Minigame Scores =====").length - 1);
        assertTrue(out, out.contains("[Alice] chat: Red: 0 / 100 pts\n[Alice] chat: Blue: 42 / 100 pts\n[Alice] chat: Game status: STOPPED"));
        // The plural /mg scores is accepted too, and after the start the status reads IN PROGRESS.
        out = c.run("as Bob", "op", "/start", "/mg scores");
        assertTrue(out, out.contains("[Bob] chat: Blue: 42 / 100 pts\n[Bob] chat: Game status: IN PROGRESS"));
    }
}
