/*
 * Gives the server proxy's empty hooks their client work. registerRenderers binds one renderer per
 * tile entity class and registers a SelectionRenderer on the Forge event bus. Each open method
 * builds the matching screen and makes it current through show. The two sync methods write into
 * client-side state: the static selection fields and the scoreboard teams of the loaded world.
 */
package com.renvivan.minigame.proxy;

import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.client.ClientEditData;
import com.renvivan.minigame.client.GuiActionBlock;
import com.renvivan.minigame.client.GuiCapturePoint;
import com.renvivan.minigame.client.GuiColorPicker;
import com.renvivan.minigame.client.GuiGoldSpawner;
import com.renvivan.minigame.client.GuiKoth;
import com.renvivan.minigame.client.GuiMinigameConfig;
import com.renvivan.minigame.client.GuiPaintableCarpet;
import com.renvivan.minigame.client.GuiPocketDimensionConfig;
import com.renvivan.minigame.client.GuiTeamFlag;
import com.renvivan.minigame.client.GuiTeamJoin;
import com.renvivan.minigame.client.GuiTeamSpawn;
import com.renvivan.minigame.client.SelectionRenderer;
import com.renvivan.minigame.client.renderer.TileEntityPaintableCarpetRenderer;
import com.renvivan.minigame.client.renderer.TileEntityPaintableRenderer;
import com.renvivan.minigame.client.renderer.TileEntityTeamGateRenderer;
import com.renvivan.minigame.tileentity.TileEntityPaintable;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;
import com.renvivan.minigame.tileentity.TileEntityTeamGate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;

/**
 * The physical client's proxy: opens the mod's screens, binds its tile entity renderers and keeps
 * the client's copy of the edit selection and of the scoreboard teams.
 */
public class ClientProxy extends CommonProxy {
    @Override
    public void registerRenderers() {
        // One renderer instance is bound per class and is shared by every tile entity of that
        // class.
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPaintableCarpet.class, new TileEntityPaintableCarpetRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityPaintable.class, new TileEntityPaintableRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileEntityTeamGate.class, new TileEntityTeamGateRenderer());
        MinecraftForge.EVENT_BUS.register(new SelectionRenderer());
    }

    private static void show(GuiScreen screen) {
        // Each open method below passes through here, so making a screen current always goes
        // through this single call.
        Minecraft.func_71410_x().func_147108_a(screen);
    }

    @Override
    public void openConfigGui() { show(new GuiMinigameConfig()); }

    @Override
    public void openTeamJoinGui() { show(new GuiTeamJoin()); }

    @Override
    public void openKothGui(BlockPos pos) { show(new GuiKoth(pos)); }

    @Override
    public void openActionBlockGui(BlockPos pos) { show(new GuiActionBlock(pos)); }

    @Override
    public void openTeamFlagGui(BlockPos pos) { show(new GuiTeamFlag(pos)); }

    @Override
    public void openTeamSpawnGui(BlockPos pos) { show(new GuiTeamSpawn(pos)); }

    @Override
    public void openCapturePointGui(BlockPos pos) { show(new GuiCapturePoint(pos)); }

    @Override
    public void openGoldSpawnerGui(BlockPos pos) { show(new GuiGoldSpawner(pos)); }

    @Override
    public void openPaintableCarpetGui(BlockPos pos) { show(new GuiPaintableCarpet(pos)); }

    /**
     * The picker is always given the same colour value and an empty string here; only the position
     * and the slab flag vary from call to call.
     */
    @Override
    public void openColorPickerGui(BlockPos pos, boolean isSlab) { show(new GuiColorPicker(pos, isSlab, 0xFFFFFFFF, "")); }

    @Override
    public void openPocketConfigGui(EntityPlayer player) { show(new GuiPocketDimensionConfig()); }

    @Override
    public void syncClientSelection(BlockPos pos1, BlockPos pos2) {
        // Both corners go into static fields shared by the whole client, so each call overwrites
        // the previous selection, null corners included.
        ClientEditData.pos1 = pos1;
        ClientEditData.pos2 = pos2;
    }

    @Override
    public void updateClientScoreboardTeams() {
        // When no client world is loaded the call does nothing, so TeamManager is never handed a
        // null world.
        if (Minecraft.func_71410_x().field_71441_e != null) {
            TeamManager.updateScoreboardTeams(Minecraft.func_71410_x().field_71441_e);
        }
    }
}
