/*
 * Places a score counter with an action block beside it, configures both through their screens,
 * and clicks the counter as different players. It checks the chat, the counter's saved tag and the
 * weak redstone power read from its UP face. The two-team setup and the field helper come from
 * HillTest.
 */
package com.renvivan.minigame;

import static com.renvivan.minigame.HillTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Score counters count survival clicks per team and power an action block beside them at the target. */
public class ScoreCounterTest {
    @Test
    public void clicksCountPerTeamAndPowerTheActionBlockAtTheTarget() throws Exception {
        Console c = HillTest.twoTeams();
        // Carol joins last without a team and becomes the active player for the next run.
        String out = c.run("hold score_counter", "place 50 64 50", "hold action_block", "place 51 64 50", "hold -",
                "use 50 64 50", field(2, "2"), "click 100",
                "use 51 64 50", "type 1 /say counter reached", "click 20", "click 2", "join Carol");
        assertTrue(out, out.contains("use on minigamemod:score_counter: handled\nscreen opened: GuiKoth"));
        // Carol's click counts under the empty team name, and Alice's and Bob's survival clicks
        // count one each for Red and Blue. None of these reaches 2, so no command runs and the
        // power stays 0.
        out = c.run("use 50 64 50", "as Alice", "mode survival", "use 50 64 50", "as Bob", "mode survival", "use 50 64 50");
        assertFalse(out, out.contains("counter reached"));
        World world = c.host.server.func_71218_a(0);
        BlockPos pos = new BlockPos(50, 64, 50);
        assertEquals(0, ModBlocks.scoreCounter.func_180656_a(world.func_180495_p(pos), world, pos, EnumFacing.UP));
        // Alice's second click brings Red to 2, which runs the action block's command, seen by
        // Bob, and sets the power to 15.
        out = c.run("as Alice", "use 50 64 50", "block 50 64 50");
        assertTrue(out, out.contains("[Bob] chat: [Server] counter reached"));
        // Carol has no team: her click counts under "".
        assertTrue(out, out.contains("pointsPerInterval:2,hillOrder:0,holder:\"\",counts:{:1,Red:2,Blue:1},powered:1b}"));
        assertEquals(15, ModBlocks.scoreCounter.func_180656_a(world.func_180495_p(pos), world, pos, EnumFacing.UP));
        // The game start clears the counts and the power.
        out = c.run("/start", "block 50 64 50");
        // The client's copy of the tile shows the reset: counts is empty and powered is 0b.
        assertTrue(out, out.contains("client: minigamemod:score_counter {id:\"minigamemod:score_counter\",x:50,y:64,z:50,captureRadius:3,"
                + "pointInterval:20,pointsPerInterval:2,hillOrder:0,holder:\"\",counts:{},powered:0b}"));
    }
}
