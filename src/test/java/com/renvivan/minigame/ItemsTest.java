/*
 * Checks the glass jar and tooltips. The jar stores a potion from the off hand on one use and
 * applies it on the next, and instant potions act at once. The tooltips are read from "inv" output
 * for team spawn, jars, flag items and pocket passes.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The glass jar's stored potion, the item and block tooltips. */
public class ItemsTest {
    @Test
    public void jarStoresAndDrinksOffhandPotion() throws Exception {
        Console c = new Console();
        // Nothing to store: an empty jar with no potion in the off hand does nothing.
        String out = c.run("join Steve", "hold item_jar", "hold stone 1 offhand", "use");
        // Stone in the off hand is not a potion, so the use fails and nothing is stored.
        assertTrue(out, out.contains("could not use 1 x Item Jar") && !out.contains("Stored"));
        // The swiftness potion is stored, and the off hand ends up empty.
        out = c.run("hold potion 1 offhand Potion=swiftness", "use", "inv");
        assertTrue(out, out.contains("[Steve] chat: Stored potion inside Jar!"));
        assertTrue(out, out.contains("Stored Potion: Potion\n     - effect.speed") && !out.contains("offhand:"));
        // The second use drinks it, giving speed for 3600 ticks, and the tooltip goes back to
        // Empty Jar.
        out = c.run("use", "inv");
        assertTrue(out, out.contains("Drank stored potion from Jar!") && out.contains("effect: effect.speed, Duration: 3600"));
        assertTrue(out, out.contains("Empty Jar (Hold Potion in offhand"));
        // An instant potion acts at once instead of lasting.
        out = c.run("attack Steve", "attack Steve", "hold splash_potion 1 offhand Potion=healing", "use", "use", "inv");
        // Two attacks drop Steve to 10 health. Storing and drinking the healing splash raises him
        // to 14 and leaves no lasting heal effect.
        assertTrue(out, out.contains("health 10.0") && out.contains("Steve at 0.5 64.0 0.5 in dimension 0, health 14"));
        assertFalse(out, out.contains("effect: effect.heal"));
    }

    @Test
    public void tooltips() throws Exception {
        Console c = new Console();
        // Alex, the last to join, holds each item in turn, and "inv" prints its tooltip.
        String out = c.run("join Steve", "join Alex", "hold team_spawn", "inv", "hold item_jar", "inv", "hold crystallized_jar", "inv",
                "hold team_flag_item teamName=Red", "inv", "hold team_flag_item", "inv");
        assertTrue(out, out.contains("1 x Team Spawn (minigamemod:team_spawn)\n    Team Spawn Location\n    • Place to set spawn points"));
        assertTrue(out, out.contains("Empty Jar (Hold Potion in offhand and right-click to store)"));
        assertTrue(out, out.contains("Unbound Pocket Jar (Right-click to enter dimension)\n    Shift + Right-click to adjust terrain layers"));
        assertTrue(out, out.contains("1 x Red Flag (minigamemod:team_flag_item) {teamName:\"Red\"}\n    Belongs to Team: Red\n    Bring this"));
        assertTrue(out, out.contains("1 x Team Flag (minigamemod:team_flag_item)\n    No team assigned."));
        // Alex's unbound visitor jar reads Invalid. Steve's use of the crystallized jar binds
        // pocket #100 with Steve as owner. After /pocketinvite, Alex's inventory shows a Pocket
        // Pass for #100 hosted by Steve.
        out = c.run("hold visitor_jar", "inv", "as Steve", "hold crystallized_jar", "use", "/pocketinvite Alex", "inv", "as Alex", "inv");
        assertTrue(out, out.contains("Invalid Visitor Pass"));
        assertTrue(out, out.contains("Pocket Dimension: #100\n    Owner: Steve\n    Shift + Right-click"));
        assertTrue(out, out.contains("Pocket Pass: #100\n    Host: Steve\n    Right-click to visit host's Pocket Dimension"));
    }
}
