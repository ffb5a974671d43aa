/*
 * Runs a Lua script through the mg table in two ways. The first comes from a file that an action
 * block runs when used during a game. The second is inline code typed into GuiActionBlock and run
 * with Test. The broadcasts, points, titles, items, effects and teleports the script calls for are
 * checked in the console output. Inline code that fails to parse produces no output or exception.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The mg.* Lua table (fishlib present), from an action block's script and from GuiActionBlock's Run/Test. */
public class LuaApiTest {
    /**
     * Calls each mg function once. getTeam for an unknown player gives an empty string, and the
     * give with an unknown item should leave no trace in the output.
     */
    private static final String SCRIPT = String.join("\n",
            "mg.broadcast('running=' .. tostring(mg.isGameRunning()) .. ' team=' .. mg.getTeam('Bob') .. ' nobody=[' .. mg.getTeam('Nobody') .. ']')",
            "mg.addPoints('Blue', 4)",
            "local reds = mg.getPlayers('Red')",
            "mg.broadcast('score=' .. mg.getScore('Blue') .. ' reds=' .. #reds .. ' ' .. reds[1] .. ' all=' .. #mg.getPlayers())",
            "mg.title('team:Blue', 'Go Blue', 'now')",
            "mg.give('Bob', 'minecraft:diamond', 3)",
            "mg.give('all', 'minecraft:no_such_item', 1)",
            "mg.effect('all', 'minecraft:speed', 60, 1)",
            "mg.tp('Bob', 5, 70, 5)");

    @Test
    public void everyFunctionFromAnActionBlockScript() throws Exception {
        Console c = HillTest.twoTeams();
        // The script file goes under fl_scripts in the run directory. Field 0 takes its name, and
        // click 2 saves.
        new File(c.runDir, "fl_scripts").mkdirs();
        Files.write(new File(c.runDir, "fl_scripts/api.lua").toPath(), SCRIPT.getBytes("UTF-8"));
        c.run("hold action_block", "place 60 64 60", "hold -", "use 60 64 60", "type 0 api.lua", "click 2");
        HillTest.start(c);
        // Bob triggers the block while the game runs, and then each player's inventory is printed.
        String out = c.run("as Bob", "use 60 64 60", "inv", "as Alice", "inv");
        assertTrue(out, out.contains("[Bob] chat: running=true team=Blue nobody=[]"));
        // addPoints 4 shows 4/100, because twoTeams reloaded the default WinScore of 100.
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Blue has gained points! (4/100)"));
        assertTrue(out, out.contains("[Bob] chat: score=4 reds=1 Alice all=2"));
        // The title targets team:Blue, so only Bob gets it.
        assertTrue(out, out.contains("[Bob] title: Go Blue\n[Bob] subtitle: now") && !out.contains("[Alice] title"));
        // Effect amplifier 1 shows as x 2. Bob gets 3 diamonds and is teleported to 5 70 5, while
        // Alice stays on her spawn.
        assertTrue(out, out.contains("3 x Diamond (minecraft:diamond)\neffect: effect.speed x 2, Duration: 60\nBob at 5.0 70.0 5.0"));
        assertTrue(out, out.contains("effect: effect.speed x 2, Duration: 60\nAlice at 0.5 65.0 0.5"));
        assertFalse(out, out.contains("no_such_item"));
    }

    @Test
    public void runTestEvaluatesInlineCodeAndBadLuaDoesNothing() throws Exception {
        Console c = HillTest.twoTeams();
        // Field 1 holds inline code, and click 1 (Test) sends PacketUpdateAction and runs it. No
        // game is running, so it reports false and Red 0.
        String out = c.run("hold action_block 2", "place 60 64 60", "place 62 64 60", "hold -", "use 60 64 60",
                "type 1 mg.broadcast('game running: ' .. tostring(mg.isGameRunning()) .. ', Red ' .. mg.getScore('Red'))", "click 1");
        assertTrue(out, out.contains("packet PacketUpdateAction -> server"));
        assertTrue(out, out.contains("[Bob] chat: Testing ActionBlock script...\n") && out.contains("[Bob] chat: game running: false, Red 0"));
        // Mistake: inline code that does not parse runs nothing, and the click goes on.
        out = c.run("click 3", "use 62 64 60", "type 1 mg.broadcast('oops'", "click 2", "as Bob", "mode survival", "use 62 64 60", "use 60 64 60");
        // The second block's code does not parse, so using it prints nothing. Using the first
        // block afterwards still broadcasts.
        assertFalse(out, out.contains("oops") || out.contains("exception"));
        assertTrue(out, out.contains("[Bob] chat: game running: false, Red 0"));
    }
}
