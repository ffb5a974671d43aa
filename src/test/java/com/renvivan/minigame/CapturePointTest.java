package com.renvivan.minigame;

import static com.renvivan.minigame.HillTest.field;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Capture points, taken by a team alone in their radius, in point order, permanent or recapturable. */
public class CapturePointTest {
    @Test
    public void captureRunsCommandAndLuaForTheTeam() throws Exception {
        Console c = HillTest.twoTeams();
        String out = c.run("hold capture_point", "place 20 64 20", "hold -", "use 20 64 20", "gui",
                "type 2 say {team} took the mill", "type 3 mg.addPoints('{team}', 7)", "click 100", "block 20 64 20");
        assertTrue(out, out.contains("screen opened: GuiCapturePoint") && out.contains("button 200 Capture Mode: Recapturable (TF2 style)"));
        assertTrue(out, out.contains("client: minigamemod:capture_point {id:\"minigamemod:capture_point\",x:20,y:64,z:20,captureRadius:3,"
                + "pointOrder:0,permanent:0b,captureCommand:\"say {team} took the mill\",captureLua:\"mg.addPoints('{team}', 7)\",owner:\"\"}"));
        // Mistake: a creative player who is not an operator cannot store a command.
        out = c.run("deop", "use 20 64 20", "type 2 say hijacked", "click 100", "block 20 64 20", "op");
        assertTrue(out, out.contains("captureCommand:\"say {team} took the mill\"") && !out.contains("hijacked"));
        HillTest.start(c);
        out = c.run("as Bob", "tp 20 65 20", "tick 99");
        assertFalse(out, out.contains("captured"));
        out = c.run("tick 1");
        assertTrue(out, out.contains("[Alice] chat: [Minigame] Blue has captured a point!"));
        assertTrue(out, out.contains("[Alice] chat: [Server] Blue took the mill"));
        assertTrue(out, out.contains("[Alice] chat: [Minigame] Blue has gained points! (7/100)"));
        // Taken: standing on it again does nothing more.
        out = c.run("tick 100");
        assertFalse(out, out.contains("captured"));
    }

    @Test
    public void orderPermanenceContestAndBadLua() throws Exception {
        Console c = HillTest.twoTeams();
        ConfigHandler.kothCaptureSpeed = 10;
        c.run("hold capture_point 3", "place 20 64 20", "place 30 64 30", "place 40 64 40", "hold -",
                "use 20 64 20", field(1, "1"), "click 100",
                "use 30 64 30", field(1, "2"), "click 200", "click 100",
                // Mistake: Lua that does not parse captures the point all the same.
                "use 40 64 40", "type 3 mg.broadcast('{team} holds'", "click 100");
        HillTest.start(c);
        // Point 2 needs point 1 first; the unowned point of order 0 is no step of the order.
        String out = c.run("as Bob", "tp 30 65 30", "tick 20");
        assertFalse(out, out.contains("captured"));
        out = c.run("tp 20 65 20", "tick 10", "tp 30 65 30", "tick 10");
        assertTrue(out, out.split("\\[Bob\\] chat: \\[Minigame\\] Blue has captured a point!").length == 3);
        // Contested: nothing moves.
        out = c.run("tp 20 65 20", "as Alice", "tp 20 65 20", "tick 20");
        assertFalse(out, out.contains("captured"));
        // Point 1 is recapturable, point 2 permanent.
        out = c.run("as Bob", "tp 0 65 10", "as Alice", "tick 10", "tp 30 65 30", "tick 20");
        assertTrue(out, out.split("\\[Bob\\] chat: \\[Minigame\\] Red has captured a point!").length == 2);
        out = c.run("as Bob", "tp 40 65 40", "tick 10");
        assertTrue(out, out.contains("[Alice] chat: [Minigame] Blue has captured a point!") && !out.contains("holds"));
        assertTrue(c.run("/score").contains("Game status: IN PROGRESS"));
    }
}
