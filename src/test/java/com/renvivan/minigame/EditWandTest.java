/*
 * Takes a player through edit mode in the console, checking chat, actionbar and render lines after
 * each wand click and /mgedit subcommand. It reads ClientEditData to confirm that the selected
 * corners reach the client.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.client.ClientEditData;

import net.minecraft.util.math.BlockPos;

/** The edit wand's selection reaches the client and is drawn; /mgedit edits, copies, stacks and undoes. */
public class EditWandTest {
    private static void has(String out, String... parts) {
        // Each part must appear, and a failure shows the missing part with the whole output.
        for (String p : parts) assertTrue(p + " in\n" + out, out.contains(p));
    }

    @Test
    public void wandSelectsAndCommandsEdit() throws Exception {
        Console c = new Console();
        String out = c.run("join Steve", "mode creative", "/mgedit", "tick");
        has(out, "Edit mode enabled!");
        assertTrue(out, !out.contains("rendered"));
        out = c.run("hit 0 62 0", "tick");
        has(out, "hit minecraft:dirt (cancelled)", "actionbar: ★ Position 1 set: 0, 62, 0", "rendered 48 vertices");
        out = c.run("use 3 63 2", "tick");
        // Corners (0,62,0) and (3,63,2) span 4 × 2 × 3 blocks inclusive, which is 24.
        has(out, "packet PacketSyncSelection -> client", "Position 2 set: 3, 63, 2 (24 blocks)", "rendered 144 vertices");
        assertEquals(new BlockPos(0, 62, 0), ClientEditData.pos1);
        assertEquals(new BlockPos(3, 63, 2), ClientEditData.pos2);

        out = c.run("/mgedit info", "/mgedit set minecraft:wool:14", "block 1 63 1");
        has(out, "Pos 2: 3, 63, 2", "Selection: 24 blocks", "Filled 24 blocks with minecraft:wool:14.", "server: minecraft:wool[color=14]");
        out = c.run("/mgedit replace minecraft:wool minecraft:wool:5", "block 1 63 1", "/mgedit walls glass", "block 0 62 0");
        has(out, "Replaced 24 blocks.", "server: minecraft:wool[color=5]", "Filled 24 blocks with glass.", "server: minecraft:glass");
        out = c.run("/mgedit stack 2 east", "block 4 62 0", "block 8 63 2", "block 12 63 0");
        // Copies move by the selection's width of 4, filling x 4 to 11, so x = 12 stays grass. 48
        // = 2 × 24.
        has(out, "Stacked 2x east (48 blocks placed).", "server: minecraft:glass\n", "server: minecraft:grass");
        has(c.run("tab /mgedit stack ", "tab /mgedit stack 3 "), "tab: []\ntab: [up, down, north, south, east, west]\n");
        out = c.run("/mgedit copy", "tp 20 64 20", "/mgedit paste", "block 20 64 20", "block 23 65 22");
        has(out, "Copied 24 blocks to clipboard.", "Pasted 24 blocks at your position.", "server: minecraft:glass");
        // Undo works newest first: paste, then stack, then walls, bringing back wool color 5 at
        // (0,62,0). Set, replace, walls, stack and paste made five levels, so three undos leave 2.
        out = c.run("/mgedit undo", "block 20 64 20", "/mgedit undo", "block 8 63 2", "/mgedit undo", "block 0 62 0", "/mgedit info");
        has(out, "Undone 24 blocks.", "server: minecraft:air", "Undone 48 blocks.", "server: minecraft:grass", "server: minecraft:wool[color=5]",
                "Undo levels: 2/10");

        // Without the wand in hand the selection is not drawn.
        out = c.run("/mgedit", "inv", "tick");
        has(out, "Edit mode disabled. Wand removed.");
        assertTrue(out, !out.contains("Edit Wand") && !out.contains("rendered"));
        has(c.run("/mgedit deselect"), "Selection cleared.");
        assertNull(ClientEditData.pos1);
    }

    @Test
    public void errorsAndLimits() throws Exception {
        Console c = new Console();
        // Survival players need op level 2.
        has(c.run("join Alex", "/mgedit pos1"), "You do not have permission to use this command.");
        String out = c.run("op", "/mgedit set stone", "/mgedit copy", "/mgedit paste", "/mgedit undo", "/mgedit frobnicate");
        has(out, "No selection! Left-click", "Clipboard is empty! Use /mgedit copy first.", "Nothing to undo.", "Unknown subcommand.");
        out = c.run("/mgedit pos1", "tp 2 64 0", "/mgedit pos2", "/mgedit set nosuchblock", "/mgedit stack 2 sideways",
                "/mgedit stack 0 up", "/mgedit stack 21 up", "/mgedit stack x up", "/mgedit replace stone");
        has(out, "Unknown block: nosuchblock", "Unknown direction. Use: up/down/north/south/east/west", "Times must be a number.",
                "Usage: /mgedit replace <from> <to>");
        // Both 0 and 21 fall outside 1 to 20, so the range message appears twice.
        assertEquals(2, out.split("Times must be 1-20.", -1).length - 1);

        // Eleven edits keep ten undo levels.
        for (int i = 0; i < 11; i++) c.run("/mgedit set stone");
        has(c.run("/mgedit info"), "Undo levels: 10/10");

        out = c.run("tp 1000 64 1000", "/mgedit pos2", "/mgedit set stone", "/mgedit copy");
        // From x, z = 0 to 1000 at one height the box is 1001 × 1 × 1001 = 1002001 blocks, over
        // the limit. Both set and copy refuse it.
        assertEquals(2, out.split("Selection too large! Max is 500000 blocks. Yours is 1002001.", -1).length - 1);
    }
}
