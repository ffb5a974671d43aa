/*
 * Checks KOTH hills. The GUI sets capture radius, point interval, points per interval and hill
 * order. Capture progress builds while one team stands on the hill and decays when it is empty. A
 * held hill is neutralised once the holder leaves and enemies stay, and the capture gives rewards
 * and points until the win score. twoTeams, start and field are shared with other test classes.
 * twoTeams resets static state first: gameInProgress, the sequential hill counter and the config.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.tileentity.TileEntityKoth;

/** KOTH hills (capture, rewards, points, decay, neutralising, contest, order, resets). */
public class HillTest {
    /** Alice (Red, spawn 0 64 0) and Bob (Blue, spawn 40 64 0), ops in creative; acting as Alice. */
    static Console twoTeams(String... options) throws Exception {
        MinigameMod.gameInProgress = false; // static: each test starts with no game running
        // The active hill order is static, so it is reset to keep one test's progress from
        // reaching the next.
        TileEntityKoth.resetSequential();
        Console c = new Console(options);
        ConfigHandler.loadConfiguration(); // the config loads once a JVM: undo what an earlier test set
        c.run("join Alice", "op", "/tj Red", "mode creative", "hold team_spawn", "place 0 64 0", "hold team_flag", "place 2 64 0",
                "join Bob", "op", "/tj Blue", "mode creative", "hold team_spawn", "place 40 64 0", "hold team_flag", "place 42 64 0",
                "hold -", "as Alice");
        return c;
    }

    /** Both players to survival, then /start. */
    static String start(Console c) {
        return c.run("as Bob", "mode survival", "as Alice", "mode survival", "/start");
    }

    /** A console line that replaces the text of GUI field i. */
    static String field(int i, String text) {
        // new char[32] becomes 32 backspaces, which erase up to 32 characters of the field's old
        // text before the new text is typed.
        return "type " + i + " " + new String(new char[32]).replace('\0', '\b') + text;
    }

    @Test
    public void captureGivesRewardsAndPointsUntilTheWin() throws Exception {
        Console c = twoTeams();
        // These static config fields are set after twoTeams reloaded the config, so they apply
        // only to this test.
        ConfigHandler.kothRewardItem1 = "minecraft:diamond";
        ConfigHandler.kothRewardItem1Count = 2;
        ConfigHandler.kothRewardItem2 = "minecraft:gold_ingot";
        ConfigHandler.kothRewardItem2Count = 1;
        ConfigHandler.kothSpeedBoostTicks = 100;
        ConfigHandler.winScore = 10;
        // Field 0 sets radius 2, field 1 sets interval 10 and field 2 sets 5 points. Hill order
        // stays 0, which means any order.
        String out = c.run("hold koth_block", "place 20 64 20", "hold -", "use 20 64 20", "gui",
                field(0, "2"), field(1, "10"), field(2, "5"), "click 100", "block 20 64 20");
        assertTrue(out, out.contains("screen opened: GuiKoth") && out.contains("Hill Order (0 = Any order"));
        assertTrue(out, out.contains("client: minigamemod:koth_block {id:\"minigamemod:koth_block\",x:20,y:64,z:20,captureRadius:2,"
                + "pointInterval:10,pointsPerInterval:5,hillOrder:0,holder:\"\"}"));
        start(c);
        // At the default speed, capture takes 100 ticks: 99 ticks do nothing and the 100th
        // captures.
        out = c.run("tp 20 65 20", "tick 99");
        assertFalse(out, out.contains("captured"));
        out = c.run("tick 1", "inv", "as Bob", "inv");
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Red has captured the hill!"));
        // Only the capturing Red player, Alice, gets the reward items and speed x 2. The boost is
        // configured at 100 ticks and shows Duration 99.
        assertTrue(out, out.contains("slot 0 (held): 2 x Diamond (minecraft:diamond)\nslot 1: 1 x Gold Ingot (minecraft:gold_ingot)\n"
                + "effect: effect.speed x 2, Duration: 99\nAlice"));
        assertFalse(out, out.contains("slot 0 (held): 2 x Diamond (minecraft:diamond)\nslot 1: 1 x Gold Ingot (minecraft:gold_ingot)\n"
                + "effect: effect.speed x 2, Duration: 99\nBob"));
        // Every 10 ticks, Red gains 5 points. The second interval reaches the win score of 10, so
        // the game ends and no 15/10 message appears.
        out = c.run("tick 10");
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Red has gained points! (5/10)"));
        out = c.run("tick 10", "tick 10");
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Red has won the game with 10 points!"));
        assertFalse(out, out.contains("(15/10)"));
        assertFalse(MinigameMod.gameInProgress);
    }

    @Test
    public void decayNeutraliseContestOrderAndResets() throws Exception {
        Console c = twoTeams();
        // Worked example at these speeds. Bob stands 5 ticks and reaches 5 × 10 = 50. He leaves
        // for 5 ticks and the hill decays to 50 − 25 = 25. Coming back, he needs 8 ticks to pass
        // 100: 25 + 80 = 105, while 7 ticks only reach 95.
        ConfigHandler.kothCaptureSpeed = 10;
        ConfigHandler.kothDecaySpeed = 5;
        ConfigHandler.kothNeutralizeSpeed = 20;
        // The hill at 20 64 20 keeps order 0. The one at 30 64 30 gets order 1 and the one at 40
        // 64 40 gets order 2, with field 3 holding the order.
        c.run("hold koth_block 3", "place 20 64 20", "place 30 64 30", "place 40 64 40", "hold -",
                "use 30 64 30", field(3, "1"), "click 100", "use 40 64 40", field(3, "2"), "click 100");
        start(c);
        // Mistake: a hill outside the active order is not taken.
        String out = c.run("tp 40 65 40", "tick 20");
        // The active order starts at 1, so the order-2 hill ignores Alice.
        assertFalse(out, out.contains("captured"));
        // Bob reaches 50, the empty hill decays to 25, so he needs 8 more ticks.
        out = c.run("as Bob", "tp 20 65 20", "tick 5", "tp 0 65 10", "tick 5", "tp 20 65 20", "tick 7");
        assertFalse(out, out.contains("captured"));
        assertTrue(c.run("tick 1").contains("[Alice] chat: [Minigame] Blue has captured the hill!"));
        // While both teams stand on Blue's hill, it is contested and nothing is lost.
        out = c.run("as Alice", "tp 20 65 20", "tick 30");
        assertFalse(out, out.contains("lost"));
        // After Bob leaves, Alice neutralises Blue's hold at 20 per tick, 100 / 20 = 5 ticks, so
        // tick 4 shows no loss. Red then captures in 100 / 10 = 10 ticks.
        out = c.run("as Bob", "tp 0 65 10", "tick 4");
        assertFalse(out, out.contains("lost"));
        out = c.run("tick 1", "tick 10");
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Blue lost the hill!"));
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Red has captured the hill!"));
        out = c.run("as Alice", "tp 30 65 30", "tick 10", "tp 40 65 40", "tick 10");
        // Alice takes the order-1 hill and then the order-2 hill, 10 ticks each, and the active
        // order moves on to 3.
        assertEquals(2, out.split("Alice\\] chat: \\[Minigame\\] Red has captured the hill!").length - 1);
        assertEquals(3, TileEntityKoth.currentActiveHillOrder);
        c.run("/mgstop");
        // /mgstop puts the active order back to 1.
        assertEquals(1, TileEntityKoth.currentActiveHillOrder);
        out = c.run("/start", "block 20 64 20", "tp 40 65 40", "tick 20");
        // After a restart, the any-order hill's holder is empty and it shows the defaults radius
        // 3, interval 20 and 1 point. The order-2 hill is ignored again.
        assertTrue(out, out.contains("server: minigamemod:koth_block {id:\"minigamemod:koth_block\",x:20,y:64,z:20,captureRadius:3,"
                + "pointInterval:20,pointsPerInterval:1,hillOrder:0,holder:\"\"}"));
        assertFalse(out, out.contains("captured"));
    }
}
