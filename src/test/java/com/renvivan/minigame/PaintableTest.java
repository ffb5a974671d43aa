package com.renvivan.minigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import com.renvivan.minigame.tileentity.TileEntityPaintable;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** Paintable carpet, block and slab: the screens paint, Save stores the pixels, the renderers build textures from them. */
public class PaintableTest {
    private static final int BLACK = 0xFF000000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, WHITE = 0xFFFFFFFF;
    /** Focuses the hex field, deletes its six digits, types the colour and presses Enter. */
    private static final String HEX = "\b\b\b\b\b\b";

    private static void has(String out, String... parts) {
        for (String p : parts) assertTrue(p + " in\n" + out, out.contains(p));
    }

    /** Renders the client's tile at pos with its bound renderer; returns the TextureManager it registered into. */
    private static TextureManager render(Console c, BlockPos pos) {
        TileEntity te = c.host.mc.field_71441_e.func_175625_s(pos);
        ClientRegistry.hostRenderer(te.getClass()).func_192841_a(te, 0, 0, 0, 0f, -1, 1f);
        return Minecraft.func_71410_x().func_110434_K();
    }

    @Test
    public void carpetPaintsSavesAndRenders() throws Exception {
        Console c = new Console();
        c.run("join Steve", "mode creative", "hold paintable_carpet", "place 2 64 2", "hold -");
        String out = c.run("use 2 64 2", "gui");
        has(out, "screen opened: GuiPaintableCarpet", "button 12 Fill", "button 31 Fill Canvas", "field 0 id 1: FF0000",
                "text 144,8 Paintable Carpet Editor", "rect 38,38-48,48 #ffffffff", "(drawing stopped:");
        // Palette black, pencil cell 0; hex blue, pencil cell 1; eraser cell 2; bucket from cell 16; picker on cell 0, pencil cell 3.
        c.run("mouse 365 165", "mouse 40 40", "type 0 " + HEX + "0000FF", "key 28", "mouse 50 40", "click 11", "mouse 60 40",
                "click 12", "mouse 40 50", "click 13", "mouse 40 40", "click 10", "mouse 70 40");
        has(c.run("click 100"), "packet PacketUpdateBlockConfig -> server", "screen closed");

        int[] expected = new int[256];
        Arrays.fill(expected, BLUE);
        expected[0] = BLACK; expected[2] = 0; expected[3] = BLACK;
        BlockPos pos = new BlockPos(2, 64, 2);
        assertArrayEquals(expected, ((TileEntityPaintableCarpet) c.host.server.func_71218_a(0).func_175625_s(pos)).getPixels());
        TextureManager textures = render(c, pos);
        ResourceLocation loc = textures.hostBound;
        assertArrayEquals(expected, textures.hostTexture(loc).func_110565_c());

        // Reopened, the screen shows the saved pixels; Clear All and a second Save rebuild the same texture.
        has(c.run("use 2 64 2", "gui"), "rect 38,38-48,48 #ff000000", "rect 48,38-58,48 #ff0000ff");
        c.run("click 32", "click 100");
        assertEquals(loc, render(c, pos).hostBound);
        assertArrayEquals(new int[256], textures.hostTexture(loc).func_110565_c());
    }

    @Test
    public void blockAndSlabPaintFacesAndRender() throws Exception {
        Console c = new Console();
        c.run("join Steve", "mode creative", "hold paintable_slab", "place 4 64 2", "hold paintable_cube", "place 6 64 2", "hold -");
        has(c.run("use 6 64 2", "gui", "close"), "screen opened: GuiColorPicker", "Paintable Block Editor");
        String out = c.run("use 4 64 2", "gui");
        has(out, "Paintable Slab Editor", "button 26 ALL", "button 30 Load", "field 0 id 0: minecraft:stone", "field 1 id 1: FF0000");
        // Fill All green; N face: pencil blue at 0, then ALL copies it to every face; S: Fill Face blue, eraser at 1; W: Load.
        c.run("type 1 " + HEX + "00FF00", "key 28", "click 32", "click 22", "type 1 " + HEX + "0000FF", "key 28", "mouse 40 40",
                "click 26", "click 23", "click 31", "click 11", "mouse 50 40", "click 24", "click 30", "click 100");

        int[] side = new int[256];
        Arrays.fill(side, GREEN);
        side[0] = BLUE;
        int[] south = new int[256];
        Arrays.fill(south, BLUE);
        south[1] = WHITE;
        int[][] expected = {side, side, side, south, new int[256], side};
        BlockPos pos = new BlockPos(4, 64, 2);
        TileEntityPaintable server = (TileEntityPaintable) c.host.server.func_71218_a(0).func_175625_s(pos);
        TextureManager textures = render(c, pos);
        for (int f = 0; f < 6; f++) {
            assertArrayEquals("face " + f, expected[f], server.getFacePixels(f));
            assertArrayEquals("texture " + f, expected[f],
                    textures.hostTexture(new ResourceLocation("dynamic/paintable_block_4_64_2_f" + f + "_1")).func_110565_c());
        }
        has(c.run("use 4 64 2", "click 23", "gui", "close"), "rect 38,38-48,48 #ff0000ff", "rect 48,38-58,48 #ffffffff");

        // Mistake: a survival player's Save is refused by the server; the faces stay as they were.
        c.run("mode survival", "use 4 64 2", "click 32", "click 100");
        assertArrayEquals(south, server.getFacePixels(3));
    }
}
