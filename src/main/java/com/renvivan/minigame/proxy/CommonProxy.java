package com.renvivan.minigame.proxy;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;

/**
 * The dedicated server's proxy. Every GUI and render hook is client-only, so here they do
 * nothing; ClientProxy overrides them.
 */
public class CommonProxy {
    public void registerRenderers() {}

    public void openConfigGui() {}

    public void openTeamJoinGui() {}

    public void openKothGui(BlockPos pos) {}

    public void openActionBlockGui(BlockPos pos) {}

    public void openTeamFlagGui(BlockPos pos) {}

    public void openTeamSpawnGui(BlockPos pos) {}

    public void openCapturePointGui(BlockPos pos) {}

    public void openGoldSpawnerGui(BlockPos pos) {}

    public void openPaintableCarpetGui(BlockPos pos) {}

    public void openColorPickerGui(BlockPos pos, boolean isSlab) {}

    public void openPocketConfigGui(EntityPlayer player) {}

    public void syncClientSelection(BlockPos pos1, BlockPos pos2) {}

    public void updateClientScoreboardTeams() {}
}
