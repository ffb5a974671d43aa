/*
 * Checks gold spawners, which are set up through GuiGoldSpawner fields or take /mgconfig defaults
 * when placed. They drop one item on top every interval ticks, but only while a game runs. Uses
 * the two-team setup and helpers from HillTest.
 */
package com.renvivan.minigame;

import static com.renvivan.minigame.HillTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Gold spawners drop their item on top every interval while a game runs. */
public class GoldSpawnerTest {
    @Test
    public void dropsItsItemEveryIntervalWhileAGameRuns() throws Exception {
        Console c = HillTest.twoTeams();
        // Field 0 is the interval and field 1 is the item id. The GUI first shows gold_ingot, and
        // the save stores 40 and diamond.
        String out = c.run("hold gold_spawner", "place 10 64 10", "hold -", "use 10 64 10", "gui",
                field(0, "40"), field(1, "minecraft:diamond"), "click 100", "block 10 64 10");
        assertTrue(out, out.contains("screen opened: GuiGoldSpawner") && out.contains("field 1 id 1: minecraft:gold_ingot"));
        assertTrue(out, out.contains("client: minigamemod:gold_spawner {id:\"minigamemod:gold_spawner\",x:10,y:64,z:10,"
                + "interval:40,spawnItem:\"minecraft:diamond\"}"));
        // Nothing drops before the game.
        out = c.run("tick 100", "tp 10 65 10", "pickup");
        assertTrue(out, !out.contains("picked up"));
        HillTest.start(c);
        // After /start, the player stands on top of the spawner. Ticks 1 to 39 drop nothing, tick
        // 40 drops one diamond, and the next 39 ticks drop nothing again.
        out = c.run("tp 10 65 10", "tick 39", "pickup");
        assertTrue(out, !out.contains("picked up"));
        out = c.run("tick 1", "pickup", "tick 39", "pickup");
        assertTrue(out, out.endsWith("ticked 1\npicked up 1 x Diamond (minecraft:diamond)\nticked 39\n"));
    }

    @Test
    public void newSpawnersTakeTheConfigAndUnknownItemsDropNothing() throws Exception {
        Console c = HillTest.twoTeams();
        // /mgconfig sets the global defaults, and spawners placed afterwards copy them: interval
        // 20 and gold_ingot.
        c.run("/mgconfig", field(0, "20"), field(1, "minecraft:gold_ingot"), "click 100");
        assertEquals(20, ConfigHandler.goldSpawnerInterval);
        // Two spawners are placed, and the second one's item is changed to an unknown id.
        String out = c.run("hold gold_spawner 2", "place 10 64 10", "place 30 64 30", "hold -", "block 10 64 10",
                "use 30 64 30", field(1, "minecraft:no_such_item"), "click 100");
        assertTrue(out, out.contains("server: minigamemod:gold_spawner {id:\"minigamemod:gold_spawner\",x:10,y:64,z:10,"
                + "interval:20,spawnItem:\"minecraft:gold_ingot\"}"));
        HillTest.start(c);
        out = c.run("tick 100", "tp 30 65 30", "pickup", "tp 10 65 10", "pickup");
        // The output is split at the second teleport's position. The part before it covers the
        // spawner with the unknown item, which produced no pickups. The part after it should hold
        // 100 / 20 = 5 gold ingots.
        String[] parts = out.split("at BlockPos\\{x=10, y=65, z=10\\}");
        assertTrue(out, !parts[0].contains("picked up"));
        assertEquals(out, 5, parts[1].split("picked up 1 x Gold Ingot \\(minecraft:gold_ingot\\)").length - 1);
    }
}
