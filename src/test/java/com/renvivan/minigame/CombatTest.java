/*
 * Gives three players, Alice and Carol on Red and Bob on Blue, deaths, respawns and attacks. It
 * checks the printed lines for respawn effects, cancelled hits, the friendly-fire rule and
 * kill-streak messages. Tests of one class share a JVM, so each starts from boot, which clears the
 * mod's static game state.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.handler.GameEventHandler;

/** Respawn protection, friendly fire and dominations, with Alice and Carol (Red) and Bob (Blue). */
public class CombatTest {
    private static Console boot() throws Exception {
        ConfigHandler.config = null;
        MinigameMod.gameInProgress = false;
        GameEventHandler.DOMINATIONS.clear();
        Console c = new Console();
        // Bob joins last, so bare attack lines are his until an "as" line switches player.
        c.run("join Alice", "/tj red", "join Carol", "/tj red", "join Bob", "/tj blue");
        return c;
    }

    private static String times(int n, String line) {
        // An n-length array of NUL characters becomes n copies of the line, each ending in a
        // newline, which callers split back into commands. For n = 4 that is four attack lines.
        return new String(new char[n]).replace("\0", line + "\n");
    }

    @Test
    public void respawnOnTeamSpawnWithProtection() throws Exception {
        Console c = boot();
        c.run("as Alice", "mode creative", "hold team_spawn", "place 10 64 10", "hold -", "mode survival");
        String out = c.run("kill Alice", "as Alice", "inv");
        assertTrue(out, out.contains("Alice respawned at BlockPos{x=10, y=65, z=10}"));
        assertTrue(out, out.contains("effect: effect.resistance x 5, Duration: 60\neffect: effect.regeneration x 3, Duration: 60"));
        // Bob's hit is cancelled while Alice is protected. Once she attacks, her inventory shows
        // no resistance and Bob's next hit lands, so attacking ends her protection.
        out = c.run("as Bob", "attack Alice", "as Alice", "attack Bob", "inv", "as Bob", "attack Alice");
        assertTrue(out, out.contains("the attack on Alice was cancelled\n"));
        assertTrue(out, out.contains("Alice hit Bob, health 15.0") && !out.contains("resistance"));
        assertTrue(out, out.contains("Bob hit Alice, health 15.0"));
        // A configured level below 4 gives no immunity, and no regeneration when its ticks are 0.
        ConfigHandler.respawnResistanceLevel = 1;
        ConfigHandler.respawnRegenTicks = 0;
        out = c.run("kill Alice", "as Alice", "inv", "as Bob", "attack Alice");
        // The effect prints one above the configured level, so level 1 shows as "x 2".
        assertTrue(out, out.contains("\neffect: effect.resistance x 2, Duration: 60\nAlice at") && !out.contains("regeneration") && out.contains("Bob hit Alice, health 15.0"));
        // Bob has no team spawn: he respawns at the world spawn without protection.
        out = c.run("kill Bob", "inv");
        assertTrue(out, out.contains("Bob respawned at BlockPos{x=0, y=64, z=0}") && !out.contains("effect:"));
    }

    @Test
    public void sameTeamDamageOnlyBlockedDuringAGame() throws Exception {
        Console c = boot();
        assertTrue(c.run("as Carol", "attack Alice").contains("Carol hit Alice, health 15.0"));
        MinigameMod.gameInProgress = true;
        String out = c.run("attack Alice", "attack Bob");
        assertTrue(out, out.contains("the attack on Alice was cancelled") && out.contains("Carol hit Bob, health 15.0"));
        ConfigHandler.friendlyFire = true;
        assertTrue(c.run("attack Alice").contains("Carol hit Alice, health 10.0"));
    }

    @Test
    public void dominationAndRevenge() throws Exception {
        Console c = boot();
        // Each hit takes 5 health (20 to 15), so four hits kill. Twelve attacks are Bob's first
        // three kills of Alice, and the fourth kill, in the next four attacks, brings the
        // domination message.
        String out = c.run((times(12, "attack Alice")).split("\n"));
        assertTrue(out, out.contains("Alice died") && !out.contains("DOMINATING"));
        out = c.run(times(4, "attack Alice").split("\n"));
        assertTrue(out, out.contains("[Carol] chat: [Minigame] Bob is DOMINATING Alice!"));
        out = c.run(times(4, "attack Alice").split("\n"));
        assertTrue(out, out.contains("Alice died") && !out.contains("DOMINATING"));
        // Alice killing the player who dominates her is announced as revenge, once. Her next kill
        // of Bob brings no message.
        out = c.run(("as Alice\n" + times(4, "attack Bob")).split("\n"));
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Alice got REVENGE on Bob!"));
        out = c.run(times(4, "attack Bob").split("\n"));
        assertTrue(out, out.contains("Bob died") && !out.contains("REVENGE"));
    }
}
