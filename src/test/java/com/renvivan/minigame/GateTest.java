/*
 * Checks the team gate. Its collision lets players through by allowed team, and the invert flag
 * reverses that. In creative, a sneaking click cycles the allowed team and a plain click toggles
 * invert, while a survival click changes nothing. The block tint and the tile entity renderer's
 * fill colour follow the team. A camouflaged gate takes its mimic's tint and draws no fill.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.renvivan.minigame.tileentity.TileEntityTeamGate;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/** The team gate lets players through by team and invert; creative clicks set them; tint and renderer follow the team. */
public class GateTest {
    /**
     * This switches the console's current player as a side effect, so later commands run as that
     * player. It returns the text from "collision for" to the end of that line.
     */
    private static String collision(Console c, String player) {
        String out = c.run("as " + player, "block 6 64 1");
        return out.substring(out.indexOf("collision for"), out.indexOf('\n', out.indexOf("collision for")));
    }

    @Test
    public void passageFollowsTeamAndInvert() throws Exception {
        Console c = new Console();
        // Bob is in creative with no team, and Carl joins last, also with no team.
        c.run("join Steve", "op", "/tj Red", "join Alex", "op", "/tj Blue", "join Bob", "mode creative", "hold team_gate",
                "place 6 64 1", "hold -", "join Carl");
        // A gate with no allowed team lets everyone through.
        assertEquals("collision for Carl: passes", collision(c, "Carl"));
        // The first sneaking click sets the allowed team to Red, which lets Steve through and
        // blocks Alex and teamless Carl. Bob, teamless but in creative, still passes.
        assertTrue(c.run("as Bob", "sneak on", "use 6 64 1").contains("[Bob] chat: Gate allowed team set to: Red"));
        assertEquals("collision for Steve: passes", collision(c, "Steve"));
        assertEquals("collision for Alex: blocked", collision(c, "Alex"));
        assertEquals("collision for Carl: blocked", collision(c, "Carl"));
        assertEquals("collision for Bob: passes", collision(c, "Bob"));

        // A plain click turns invert on, so Red is blocked and everyone else passes, including
        // Carl.
        assertTrue(c.run("as Bob", "sneak off", "use 6 64 1").contains("[Bob] chat: Gate filter inverted: true (Only Red BLOCKED)"));
        assertEquals("collision for Steve: blocked", collision(c, "Steve"));
        assertEquals("collision for Alex: passes", collision(c, "Alex"));
        assertEquals("collision for Carl: passes", collision(c, "Carl"));

        // Mistake: a survival player's click changes nothing.
        String out = c.run("as Alex", "use 6 64 1", "block 6 64 1");
        // Alex's survival click leaves the tile entity as it was: allowedTeam Red with invert:1b.
        assertTrue(out, out.contains("nothing happened") && out.contains("allowedTeam:\"Red\",invert:1b"));

        // Two more sneaking clicks cycle Red to Blue and then to None. With no team set both
        // players pass, even though invert is still on.
        out = c.run("as Bob", "sneak on", "use 6 64 1", "use 6 64 1");
        assertTrue(out, out.contains("Gate allowed team set to: Blue") && out.contains("Gate allowed team set to: None (Passable by All)"));
        assertEquals("collision for Steve: passes", collision(c, "Steve"));
        assertEquals("collision for Alex: passes", collision(c, "Alex"));
    }

    @Test
    public void tintAndRendererFollowTheTeam() throws Exception {
        Console c = new Console();
        c.run("join Bob", "mode creative", "hold team_gate", "place 6 64 1", "hold -");
        World client = c.host.mc.field_71441_e;
        BlockPos pos = new BlockPos(6, 64, 1);
        // An untinted gate gives 0xFFFFFF and a light blue fill at alpha 0.25.
        assertEquals(0xFFFFFF, tint(c, client, pos));
        assertArrayEquals(new float[]{0.6f, 0.8f, 1.0f, 0.25f}, render(client, pos), 0.001f);

        c.run("sneak on", "use 6 64 1");
        // With Red set, the tint is 0xFF3232, which is 255, 50 and 50. The renderer fills with the
        // same channels divided by 255, keeping alpha 0.25.
        assertEquals(0xFF3232, tint(c, client, pos));
        assertArrayEquals(new float[]{1.0f, 50 / 255f, 50 / 255f, 0.25f}, render(client, pos), 0.001f);

        // A camouflaged gate takes the mimic's tint (stone has none) and the renderer draws nothing.
        c.run("hold stone", "use 6 64 1");
        assertEquals(-1, tint(c, client, pos));
        assertNull(render(client, pos));
    }

    /**
     * Reads the block colour for the gate's state at tint index 0 in the client world.
     */
    private static int tint(Console c, World world, BlockPos pos) {
        return c.host.mc.func_184125_al().func_186724_a(world.func_180495_p(pos), world, pos, 0);
    }

    /** The fill colour the gate renderer gives its faces (its later GL11 calls need an OpenGL context, which is not here). */
    private static float[] render(World world, BlockPos pos) {
        BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();
        // The captured colour is cleared first, so a null result means the renderer drew no fill
        // at all.
        buffer.hostColor = null;
        TileEntityTeamGate gate = (TileEntityTeamGate) world.func_175625_s(pos);
        try {
            ClientRegistry.hostRenderer(TileEntityTeamGate.class).func_192841_a(gate, 0, 0, 0, 0, -1, 1);
        } catch (Throwable noGlContext) {
            // expected once the fill is drawn
        }
        return buffer.hostColor;
    }
}
