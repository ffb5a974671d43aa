/*
 * Covers the mod's config file and team commands with a scripted Console. It tests reloading an
 * edited config, sending it to clients at login, editing it on the config screen, joining teams by
 * command and by screen, and the /mg team, give, title, effect, help and tab-completion paths.
 * Tests read three sources: chat and packet lines in the Console output, the config file under the
 * run directory, and the client world's scoreboard through clientBoard. Most commands are tried
 * first without op or creative mode and then with it.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.TextFormatting;

/** Configuration, login sync, teams and the /mg sub-commands, with Alice (Red) and Bob (Blue). */
public class TeamsTest {
    /** Static mod state outlives a Console in this JVM: each test starts from a fresh config file. */
    private static Console boot() throws Exception {
        ConfigHandler.config = null;
        MinigameMod.gameInProgress = false;
        return new Console();
    }

    private static Scoreboard clientBoard(Console c) {
        // Reads the client world's scoreboard, so assertions see what actually reached the client.
        return c.host.mc.field_71441_e.func_96441_U();
    }

    @Test
    public void reloadRereadsTheEditedFile() throws Exception {
        Console c = boot();
        c.run("join Alice", "op");
        File cfg = new File(c.runDir, "config/minigamemod.cfg");
        String text = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        // Edits the file on disk while the server runs: the win score goes from 100 to 50, and a
        // Green team coloured GREEN is appended to both lists. The replacements depend on the
        // file's exact indentation.
        text = text.replace("I:WinScore=100", "I:WinScore=50").replace("        Blue\n", "        Blue\n        Green\n")
                .replace("        BLUE\n", "        BLUE\n        GREEN\n");
        Files.write(cfg.toPath(), text.getBytes("UTF-8"));
        // Before the reload, the running config still reports 100.
        assertTrue(c.run("/score").contains("Red: 0 / 100 pts"));
        // After the reload the new win score and team apply at once, and Alice can join Green.
        String out = c.run("/mg reload", "/score", "/tj green", "inv");
        assertTrue(out, out.contains("[Alice] chat: Minigame configuration reloaded."));
        assertTrue(out, out.contains("Red: 0 / 50 pts") && out.contains("Green: 0 / 50 pts"));
        assertTrue(out, out.contains("team Green (GREEN"));
        // Reload needs op, so after deop it is refused.
        out = c.run("deop", "/mg reload");
        assertTrue(out, out.contains("[Alice] chat: You do not have permission to use /mg reload."));
    }

    @Test
    public void loginSendsTheConfigAndTheClientRecolours() throws Exception {
        Console c = boot();
        c.run("join Alice", "/tj red");
        // The client's scoreboard has the team from the server, but its colour is the client mod's to set.
        assertEquals(TextFormatting.RESET, clientBoard(c).func_96508_e("Red").hostColor());
        // Bob's login makes the server send the config packet, and Alice's dump then shows Red
        // coloured RED on both sides.
        String out = c.run("join Bob", "as Alice", "inv");
        assertTrue(out, out.contains("  packet PacketUpdateConfig -> client"));
        assertTrue(out, out.contains("team Red (RED, client RED)"));
    }

    @Test
    public void configGuiSavesToServerFileAndClients() throws Exception {
        Console c = boot();
        c.run("join Bob", "/tj blue", "join Alice", "/tj red");
        // The command needs op outside creative, and the console sender gets its own refusal.
        assertTrue(c.run("/mgconfig").contains("[Alice] chat: You do not have permission to use this command."));
        assertTrue(c.run("op", "/mgconfig").contains("[Alice] chat: You must be in Creative Mode to configure the minigame!"));
        // Run with the server as sender; the next, empty, run collects its reply.
        c.host.server.func_71187_D().func_71556_a(c.host.server, "mgconfig");
        assertTrue(c.run("").contains("[console] chat: Only players can open the config GUI."));

        // Creative without op is enough to open the screen.
        String out = c.run("deop", "mode creative", "/mgconfig", "gui");
        assertTrue(out, out.contains("  packet PacketOpenGui -> client\nscreen opened: GuiMinigameConfig"));
        assertTrue(out, out.contains("text 113,85 Red (RED)") && out.contains("text 113,97 Blue (BLUE)"));
        // Select Red and remove it, add it back coloured GREEN, and add Aqua (AQUA).
        c.run("mouse 120 88", "click 12", "type 2 Red", "click 11", "click 11", "click 10");
        c.run("type 2 Aqua", "click 11", "click 11", "click 11", "click 10");
        // Three backspaces clear field 0 before 4x0 is typed, and the field then reads 40 because
        // the x is not taken.
        c.run("mouse 120 50", "key 14", "key 14", "key 14", "type 0 4x0", "mouse 230 50");
        // One backspace per character of the default item id empties field 1 before the new id is
        // typed.
        for (int i = 0; i < "minecraft:gold_ingot".length(); i++) c.run("key 14");
        c.run("type 1 minecraft:diamond");
        // A resize lays the screen out again and keeps its unsaved edits.
        c.host.mc.field_71462_r.func_146280_a(c.host.mc, 427, 240);
        out = c.run("gui");
        // Red was removed and added back, so it now follows Blue, and Aqua comes last.
        assertTrue(out, out.contains("text 113,85 Blue (BLUE)") && out.contains("text 113,97 Red (GREEN)") && out.contains("text 113,109 Aqua (AQUA)"));
        assertTrue(out, out.contains("field 0 id 0: 40") && out.contains("field 1 id 1: minecraft:diamond"));

        out = c.run("click 100", "inv");
        // Save sends the config to the server, which writes the file and passes it on to the
        // client.
        assertTrue(out, out.contains("  packet PacketUpdateConfig -> server\n  packet PacketUpdateConfig -> client\n"));
        assertTrue(out, out.contains("screen closed") && out.contains("team Red (GREEN, client GREEN)"));
        // The static config now holds the new team order and gold interval.
        assertArrayEquals(new String[]{"Blue", "Red", "Aqua"}, ConfigHandler.teams);
        assertEquals(40, ConfigHandler.goldSpawnerInterval);
        String cfg = new String(Files.readAllBytes(new File(c.runDir, "config/minigamemod.cfg").toPath()), "UTF-8");
        assertTrue(cfg, cfg.contains("I:GoldSpawnerInterval=40") && cfg.contains("S:GoldSpawnerItem=minecraft:diamond")
                && cfg.contains("        Blue\n        Red\n        Aqua\n") && cfg.contains("        BLUE\n        GREEN\n        AQUA\n"));
        // Selecting the fifth team removes none.
        out = c.run("/mgconfig", "type 2 Gold", "click 10", "type 2 Lime", "click 10", "mouse 120 88", "mouse 120 141", "gui");
        // Rows are 12 pixels apart, so five teams sit at y 85, 97, 109, 121 and 133.
        assertTrue(out, out.contains("text 113,85 Blue (BLUE)") && out.contains("text 113,133 Lime (BLUE)"));
    }

    @Test
    public void teamJoinByCommandAndGui() throws Exception {
        Console c = boot();
        // Team names match regardless of case (rEd joins Red). An unknown name lists the available
        // teams, and /tj with no argument opens the join screen.
        String out = c.run("join Alice", "join Bob", "as Alice", "/teamjoin rEd", "as Bob", "/tj Green", "/tj", "gui");
        assertTrue(out, out.contains("[Alice] chat: You joined team: Red"));
        assertTrue(out, out.contains("[Bob] chat: Invalid team: Green\n[Bob] chat: Available teams: Red, Blue"));
        assertTrue(out, out.contains("  packet PacketOpenGui -> client\nscreen opened: GuiTeamJoin"));
        assertTrue(out, out.contains("button 0 Red") && out.contains("button 1 Blue") && out.contains("button 100 Leave Team"));
        // Button 1 is the second configured team, Blue, and the client scoreboard then shows Bob
        // in Blue.
        out = c.run("click 1", "inv");
        assertTrue(out, out.contains("[Bob] chat: You joined team: Blue") && out.contains("team Blue (BLUE"));
        assertEquals("Blue", clientBoard(c).hostTeamOf("Bob"));
        // Leave Team, button 100, clears Bob's team on the server and on the client scoreboard.
        out = c.run("/tj", "click 100", "inv", "/tj none");
        assertTrue(out, out.contains("[Bob] chat: You left your team.") && out.contains("survival, team none"));
        assertEquals(null, clientBoard(c).hostTeamOf("Bob"));
    }

    @Test
    public void mgTeamListSetClear() throws Exception {
        Console c = boot();
        // Bob, not yet op, may list teams but not set them, and a bare /mg team prints its usage.
        String out = c.run("join Alice", "join Bob", "/mg team list", "/mg team set Alice Blue", "/mg team");
        assertTrue(out, out.contains("[Bob] chat: Registered Teams: Red, Blue"));
        assertTrue(out, out.contains("[Bob] chat: You do not have permission to modify player teams."));
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg team <set|clear|list> [player] [team]"));
        // Each missing or bad argument gets its own message. The team name matches regardless of
        // case but is echoed as typed.
        out = c.run("op", "/mg team set", "/mg team set Alice", "/mg team set Zed Red", "/mg team set Alice purple",
                "/mg team set Alice blue", "as Alice", "inv");
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg team set <player> [team]"));
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg team set <player> <team>"));
        assertTrue(out, out.contains("[Bob] chat: Player 'Zed' not found."));
        assertTrue(out, out.contains("[Bob] chat: Invalid team 'purple'."));
        assertTrue(out, out.contains("[Bob] chat: Set Alice's team to blue") && out.contains("team Blue (BLUE"));
        out = c.run("as Bob", "/mg team clear Alice", "as Alice", "inv");
        assertTrue(out, out.contains("[Bob] chat: Cleared team for Alice") && out.contains("survival, team none"));
    }

    @Test
    public void mgGiveTitleEffectHelpAndTabCompletion() throws Exception {
        Console c = boot();
        c.run("join Alice", "/tj red", "join Bob", "/tj blue");
        String out = c.run("/mg give all diamond 3");
        assertTrue(out, out.contains("[Bob] chat: You do not have permission to use /mg give."));
        // Give, title and effect each take a player, team:Name or all. A missing argument prints
        // the usage. The title text splits at the space into title and subtitle, and only team
        // Blue receives it.
        out = c.run("op", "/mg give all diamond 3", "/mg give team:red stone", "/mg give Alice",
                "/mg title team:Blue Hello World", "/mg title all Hi", "/mg title Bob",
                "/mg effect Alice speed", "/mg effect team:Red minecraft:strength 100 2", "/mg effect all", "as Alice", "inv");
        assertTrue(out, out.contains("[Bob] chat: Gave items to target: all") && out.contains("[Bob] chat: Gave items to target: team:red"));
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg give <player|team:Name|all> <item_id> [count]"));
        assertTrue(out, out.contains("[Bob] title: Hello\n[Bob] subtitle: World") && !out.contains("[Alice] title: Hello"));
        assertTrue(out, out.contains("[Alice] title: Hi") && out.contains("[Bob] title: Hi"));
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg title <player|team:Name|all> <title_text> [subtitle_text]"));
        assertTrue(out, out.contains("[Bob] chat: Usage: /mg effect <player|team:Name|all> <effect_id> [durationTicks] [amplifier]"));
        // Alice, in Red, got diamonds from all and one stone from team:red, since the count
        // defaults to 1.
        assertTrue(out, out.contains("slot 0 (held): 3 x Diamond") && out.contains("slot 1: 1 x Stone"));
        // An effect with no duration lasts 200 ticks, and amplifier 2 is shown as x 3.
        assertTrue(out, out.contains("effect: effect.speed, Duration: 200") && out.contains("effect: effect.strength x 3, Duration: 100"));

        out = c.run("/mg help");
        assertTrue(out, out.contains("Epik Minigame Commands"));
        // Help lists /mg reload to Alice even though she is not op.
        assertTrue(out, out.contains("[Alice] chat: • /mg reload - Reload minigame config file"));
        out = c.run("tab /mg ", "tab /mg t", "tab /mg give ", "tab /mg team set Bob ", "tab /tj ", "tab /tj R",
                "tab /mgedit ", "mode creative", "tab /mgedit s", "tab /pocketinvite B");
        // The completions are, in order: sub-commands, those starting with t, give targets, team
        // names after a player, join choices with leave, and teams starting with R.
        assertTrue(out, out.contains("tab: [start, stop, score, give, title, effect, team, reload, help]\ntab: [title, team]\n"
                + "tab: [all, team:Red, team:Blue, Alice, Bob]\ntab: [Red, Blue]\ntab: [leave, Red, Blue]\ntab: [Red]\n"));
        // Alice, survival and not op, may not use /mgedit, so nothing completes until she is creative.
        assertTrue(out, out.contains("tab: []\nmode creative\ntab: [set, stack]\ntab: [Bob]\n"));
    }
}
