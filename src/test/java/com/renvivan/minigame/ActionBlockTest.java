/*
 * Places action blocks with the console, camouflages them, fills GuiActionBlock's fields and
 * buttons, and then checks chat for the commands each trigger fires. The trigger is a click, a
 * redstone call, proximity, or team proximity, each bounded by a cooldown. A last test covers the
 * /mg commands and the fallbacks FishLibAdapter takes when fishlib is absent.
 */
package com.renvivan.minigame;

import static com.renvivan.minigame.HillTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.renvivan.minigame.adapter.FishLibAdapter;
import com.renvivan.minigame.tileentity.TileEntityAction;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Action blocks, and the mg.* Lua paths without fishlib (this class runs --no-fishlib only: FishLibAdapter
 * keeps its first answer for the JVM). Inline code and script files are then /commands.
 */
public class ActionBlockTest {
    private static int count(String out, String line) {
        // Splitting with the quoted line and limit -1 keeps trailing empty pieces, so pieces minus
        // one counts every occurrence. "a zero b zero" splits into three pieces, so the count is
        // 2.
        return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    public void clickRunsTheScriptFileAndTheInlineCode() throws Exception {
        Console c = HillTest.twoTeams("--no-fishlib");
        new File(c.runDir, "fl_scripts").mkdirs();
        Files.write(new File(c.runDir, "fl_scripts/hello.lua").toPath(), "/say from the script file\n".getBytes("UTF-8"));
        // Sneaking with stone camouflages the block, and an empty-handed use opens the GUI. There
        // field 0 takes the script file name, field 1 the inline code, and button 2 sends
        // PacketUpdateAction.
        String out = c.run("hold action_block", "place 60 64 60", "sneak on", "hold stone", "use 60 64 60", "sneak off", "hold -",
                "use 60 64 60", "gui", "type 0 hello.lua", "type 1 /say inline code", "click 2", "block 60 64 60");
        assertTrue(out, out.contains("screen opened: GuiActionBlock") && out.contains("button 20 Mode: Right-Click / Redstone"));
        assertTrue(out, out.contains("packet PacketUpdateAction -> server"));
        // Save keeps the camouflage; clearing it on the server still reaches the client.
        assertTrue(out, out.contains("client: minigamemod:action_block {id:\"minigamemod:action_block\",x:60,y:64,z:60,mimic:{Name:\"minecraft:stone\",Meta:0},"
                + "luaCode:\"/say inline code\",luaScript:\"hello.lua\",triggerMode:0,proximityRadius:3,proximityTeam:\"\",cooldownTicks:20}"));
        out = c.run("sneak on", "use 60 64 60", "sneak off", "block 60 64 60");
        // luaCode following z directly shows that the mimic key is gone from the client's copy.
        assertTrue(out, out.contains("client: minigamemod:action_block {id:\"minigamemod:action_block\",x:60,y:64,z:60,luaCode:"));
        out = c.run("as Bob", "mode survival", "use 60 64 60");
        // A survival player's use runs the script file before the inline code, and both /say lines
        // reach Alice.
        assertTrue(out, out.contains("[Alice] chat: [Server] from the script file\n[Alice] chat: [Server] inline code"));
    }

    @Test
    public void triggerModesAndCooldown() throws Exception {
        Console c = HillTest.twoTeams("--no-fishlib");
        // Clicks on button 20 step the trigger mode, so the blocks at x 60, 62, 70 and 80 get
        // modes 0 to 3. Field 4 sets a 40-tick cooldown and field 3 names the team for team
        // proximity.
        c.run("hold action_block 5", "place 60 64 60", "place 62 64 60", "place 70 64 70", "place 80 64 80", "place 90 64 90", "hold -",
                "use 60 64 60", "type 1 /say zero", "click 2",
                "use 62 64 60", "type 1 /say one", "click 20", "click 2",
                "use 70 64 70", "type 1 /say two", "click 20", "click 20", field(4, "40"), "click 2",
                "use 80 64 80", "type 1 /say three", "click 20", "click 20", "click 20", "type 3 blue", "click 2",
                // Mistake: no inline code and a script file that is not there.
                "use 90 64 90", "type 0 missing.lua", "click 2", "mode survival");
        // With the default 20-tick cooldown, block 60 fires on the first use only. The second use
        // and the use after 19 ticks fall inside its cooldown, and the use after the 20th tick
        // fires again, so Alice gets two "zero" lines.
        String out = c.run("use 60 64 60", "use 60 64 60", "use 62 64 60", "use 90 64 90", "tick 19", "use 60 64 60", "tick 1", "use 60 64 60");
        assertEquals(out, 2, count(out, "[Alice] chat: [Server] zero"));
        assertFalse(out, out.contains("one") || out.contains("exception"));
        assertTrue(out, out.endsWith("ticked 1\nuse on minigamemod:action_block: handled\n[console] chat: [Server] zero\n"
                + "[Alice] chat: [Server] zero\n[Bob] chat: [Server] zero\n"));
        // Redstone (trigger with no player) fires modes 0 and 1 only.
        c.run("tick 20");
        World world = c.host.server.func_71218_a(0);
        // The preceding tick 20 lets block 60's cooldown run out. trigger(null) is a trigger with
        // no player, as redstone gives.
        for (BlockPos p : new BlockPos[]{new BlockPos(60, 64, 60), new BlockPos(62, 64, 60), new BlockPos(70, 64, 70)}) {
            ((TileEntityAction) world.func_175625_s(p)).trigger(null);
        }
        out = c.run("tick 1");
        assertTrue(out, out.contains("zero") && out.contains("one") && !out.contains("two"));
        // Proximity: any player, at most once in 40 ticks; team proximity: only Blue.
        out = c.run("tp 70 65 70", "tick 41", "tp 80 65 80", "tick 20");
        assertEquals(out, 2, count(out, "[Alice] chat: [Server] two"));
        assertFalse(out, out.contains("three"));
        out = c.run("as Bob", "tp 80 65 81", "tick 1");
        assertTrue(out, out.contains("[Alice] chat: [Server] three"));
    }

    @Test
    public void fishLibAdapterOwnPaths() throws Exception {
        Console c = HillTest.twoTeams("--no-fishlib");
        assertFalse(FishLibAdapter.isFishLibLoaded());
        String out = HillTest.start(c);
        assertTrue(out, out.contains("[Bob] chat: [Minigame] Game starting in 10 seconds!"));
        // Bob's inventory prints before the mg commands run as Alice. Her effect line shows
        // amplifier 1 as "x 2".
        out = c.run("as Bob", "inv", "as Alice", "/mg give team:Red minecraft:gold_ingot 2", "/mg title all Hello There", "/mg effect Alice minecraft:speed 40 1", "inv");
        assertTrue(out, out.contains("Bob at 40.5 65.0 0.5 in dimension 0"));
        assertTrue(out, out.contains("[Bob] title: Hello\n[Bob] subtitle: There"));
        assertTrue(out, out.contains("2 x Gold Ingot (minecraft:gold_ingot)\neffect: effect.speed x 2, Duration: 40"));
        // Without fishlib only a /command runs; Lua does nothing.
        FishLibAdapter.evalLua("mg.broadcast('lua')", "test");
        FishLibAdapter.evalLua("/say as a command", "test");
        out = c.run("tick 1");
        assertTrue(out, out.contains("[Bob] chat: [Server] as a command") && !out.contains("lua"));
        World world = c.host.server.func_71218_a(0);
        // Even without fishlib a firework spawns a rocket entity in the server world.
        FishLibAdapter.firework(world, 5, 70, 5, 0xFF0000);
        assertTrue(world.field_72996_f.stream().anyMatch(e -> e instanceof EntityFireworkRocket));
    }
}
