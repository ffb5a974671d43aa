/*
 * Places one of each camouflage block in a row and records what a use does for each block. It does
 * this for each mix of held item, sneaking and game mode, then checks the breaking rules. It also
 * checks that the mimic state is saved, reaches the client's extended state, and comes out through
 * CamoModel as the mimic's quads.
 */
package com.renvivan.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import com.renvivan.minigame.block.BlockCamo;
import com.renvivan.minigame.client.CamoModel;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.property.IExtendedBlockState;

/** Camouflage on every camo block, each with its own click rules; breaking; MIMIC and CamoModel. */
public class CamoTest {
    /**
     * The order is fixed: block i sits at x = i + 1, and expectEach's expected values line up with
     * it by index.
     */
    private static final String[] BLOCKS = {"team_spawn", "team_flag", "gold_spawner", "action_block", "koth_block",
            "capture_point", "score_counter", "team_gate"};
    private static final String SET = "Camouflage set to: Stone", CLEARED = "Camouflage cleared.";

    /** Places every camo block in a row at x = 1..8, y 64, z 1. */
    private static Console row(String... first) throws Exception {
        Console c = new Console();
        c.run(first);
        for (int i = 0; i < BLOCKS.length; i++) c.run("hold " + BLOCKS[i], "place " + (i + 1) + " 64 1");
        return c;
    }

    /**
     * Block i's output must contain expected[i]. When that is not a camouflage message, no
     * camouflage message may appear at all, so a use that opens a GUI cannot also change
     * camouflage. "close" shuts any screen before the next use.
     */
    private static void expectEach(Console c, String hold, String sneak, String... expected) {
        c.run("hold " + hold, "sneak " + sneak);
        for (int i = 0; i < BLOCKS.length; i++) {
            String out = c.run("use " + (i + 1) + " 64 1");
            assertTrue(BLOCKS[i] + " " + hold + " sneak " + sneak + ": " + out, out.contains(expected[i]));
            if (!expected[i].startsWith("Camouflage")) assertTrue(BLOCKS[i] + ": " + out, !out.contains("Camouflage"));
            c.run("close");
        }
    }

    @Test
    public void eachBlockKeepsItsOwnRules() throws Exception {
        Console c = row("join Steve", "op", "mode creative");
        // Without sneaking, stone camouflages all but the action block and the score counter,
        // which open their GUIs. With sneaking, the first three open GUIs instead and the action
        // block takes camouflage.
        expectEach(c, "stone", "off", SET, SET, SET, "GuiActionBlock", SET, SET, "GuiKoth", SET);
        expectEach(c, "stone", "on", "GuiTeamSpawn", "GuiTeamFlag", "GuiGoldSpawner", SET, SET, SET, SET, SET);
        // With an empty hand and sneaking, the next four clear their camouflage, and the gate sets
        // its allowed team instead.
        expectEach(c, "-", "on", "GuiTeamSpawn", "GuiTeamFlag", "GuiGoldSpawner", CLEARED, CLEARED, CLEARED, CLEARED,
                "Gate allowed team set to: Red");
        // Mistakes: a block never mimics itself; survival players only reach the score counter's camouflage.
        String out = c.run("sneak off", "hold koth_block", "use 5 64 1");
        assertTrue(out, out.contains("use on minigamemod:koth_block: handled") && !out.contains("Camouflage"));
        out = c.run("mode survival", "sneak on", "hold stone", "use 4 64 1", "use 5 64 1", "use 7 64 1");
        assertTrue(out, out.contains("use on minigamemod:koth_block: nothing happened"));
        // Splitting on the message gives two pieces, so it appears exactly once, and only from the
        // score counter at x = 7.
        assertTrue(out, out.contains("[Steve] chat: " + SET) && out.split(SET, -1).length == 2);
    }

    @Test
    public void onlyCreativeOrCrystallizedPickaxeBreaks() throws Exception {
        Console c = row("join Steve", "mode creative");
        String out = c.run("mode survival", "break 3 64 1");
        assertTrue(out, out.contains("minigamemod:gold_spawner was not removed"));
        // The crystallized pickaxe breaks the spawner in survival and drops it as an item. The
        // break in creative empties the action block at x = 4, as the server air line shows.
        out = c.run("hold crystallized_pickaxe", "break 3 64 1", "mode creative", "break 4 64 1", "block 4 64 1");
        assertTrue(out, out.contains("broke minigamemod:gold_spawner, dropped [1 x Gold Spawner (minigamemod:gold_spawner)]"));
        assertTrue(out, out.contains("server: minecraft:air"));
    }

    @Test
    public void mimicIsSavedSyncedAndDrawn() throws Exception {
        Console c = row("join Steve", "mode creative");
        String out = c.run("hold wool@14", "use 5 64 1", "block 5 64 1");
        assertTrue(out, out.contains("client: minigamemod:koth_block {id:\"minigamemod:koth_block\",x:5,y:64,z:1,mimic:{Name:\"minecraft:wool\",Meta:14}"));

        World client = c.host.mc.field_71441_e;
        BlockPos pos = new BlockPos(5, 64, 1);
        IBlockState state = client.func_180495_p(pos);
        // The mimic is read from the extended state, and wool's metadata function must give back
        // the 14 that was placed.
        IBlockState ext = state.func_177230_c().getExtendedState(state, client, pos);
        IBlockState mimic = ((IExtendedBlockState) ext).getValue(BlockCamo.MIMIC);
        assertSame(Blocks.field_150325_L, mimic.func_177230_c());
        assertEquals(14, Blocks.field_150325_L.func_176201_c(mimic));

        // The koth block's model is the CamoModel wrapper; its quads come from the wool model.
        BlockModelShapes shapes = c.host.mc.func_175602_ab().func_175023_a();
        List<BakedQuad> woolQuads = Collections.singletonList(new BakedQuad());
        // A dynamic proxy answers only the quad call, with a one-element list, and null for every
        // other method. Registering it under minecraft:wool normal is where CamoModel looks for
        // the wool model.
        IBakedModel wool = (IBakedModel) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IBakedModel.class},
                (proxy, method, args) -> method.getName().equals("func_188616_a") ? woolQuads : null);
        shapes.hostModels.func_82595_a(new ModelResourceLocation("minecraft:wool", "normal"), wool);
        IBakedModel model = shapes.func_178125_b(state);
        assertTrue(model instanceof CamoModel);
        // CamoModel hands back the wool model's own list for the extended state. The plain state
        // carries no mimic and gets an empty list.
        assertSame(woolQuads, model.func_188616_a(ext, null, 0));
        assertTrue(model.func_188616_a(state, null, 0).isEmpty());
        // Without a mimic the flag shows no geometry of its own.
        IBlockState flag = client.func_180495_p(new BlockPos(2, 64, 1));
        assertTrue(shapes.func_178125_b(flag).func_188616_a(flag.func_177230_c().getExtendedState(flag, client, new BlockPos(2, 64, 1)), null, 0).isEmpty());
    }
}
