/*
 * Each server tick while a game runs, a hill first pays its holder through MinigameWorldData, then
 * checks whether its order is open. If it is, the hill looks at the teams within captureRadius. A
 * lone team builds progress on an unheld hill, and a lone rival wears a held hill down until it
 * goes neutral. An empty unheld hill decays, and two or more teams freeze everything. capture sets
 * the holder, moves the shared order counter on, rewards that team's players in the world and
 * syncs.
 */
package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.adapter.FishLibAdapter;
import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.handler.GameEventHandler;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * A King of the Hill block. While a game is in progress, a team alone within captureRadius takes
 * the hill at 100 progress, and the holder earns pointsPerInterval every pointInterval ticks.
 * Hill order 0 is always open; order N can be taken only while currentActiveHillOrder is N.
 */
public class TileEntityKoth extends TileEntityCamo implements ITickable {
    /** Shared by every hill on the server; taking the active hill moves it to the next order. */
    public static int currentActiveHillOrder = 1;

    private int captureRadius = 3;
    private int pointInterval = 20;
    private int pointsPerInterval = 1;
    /**
     * 0 keeps the hill out of the sequence; orders 1 and up must be taken in turn.
     */
    private int hillOrder = 0;

    private String holder = "";
    private String capturingTeam = "";
    private float progress = 0;
    /**
     * Ticks since the last payout; it counts up only while the hill has a holder and is not saved.
     */
    private int pointTicks = 0;

    /**
     * Only the shared counter goes back to 1; each hill keeps its holder until resetHill is called
     * on it.
     */
    public static void resetSequential() {
        currentActiveHillOrder = 1;
    }

    public void resetHill() {
        holder = "";
        capturingTeam = "";
        progress = 0;
        pointTicks = 0;
        sync();
    }

    public int getCaptureRadius() { return captureRadius; }
    public void setCaptureRadius(int captureRadius) { this.captureRadius = captureRadius; }
    public int getPointInterval() { return pointInterval; }
    public void setPointInterval(int pointInterval) { this.pointInterval = pointInterval; }
    public int getPointsPerInterval() { return pointsPerInterval; }
    public void setPointsPerInterval(int pointsPerInterval) { this.pointsPerInterval = pointsPerInterval; }
    public int getHillOrder() { return hillOrder; }
    public void setHillOrder(int hillOrder) { this.hillOrder = hillOrder; }

    @Override
    public void func_73660_a() {
        World world = func_145831_w();
        if (world == null || world.field_72995_K || !MinigameMod.gameInProgress) return;

        // Points are paid before the order check, so a held hill whose order is no longer active
        // keeps earning. Example: pointInterval 20 and pointsPerInterval 1 give the holder 1 point
        // every 20 ticks.
        if (!holder.isEmpty() && ++pointTicks >= pointInterval) {
            pointTicks = 0;
            MinigameWorldData data = MinigameWorldData.get(world);
            if (data != null) data.addPoints(holder, pointsPerInterval, world);
        }
        // After hill 1 is taken the counter moves to 2, so hill 1 can then be neither contested
        // nor lost until resetSequential runs.
        if (hillOrder != 0 && hillOrder != currentActiveHillOrder) return;

        Set<String> teams = teamsWithin(captureRadius);
        if (teams.size() > 1) return; // contested: nothing moves
        String team = teams.isEmpty() ? "" : teams.iterator().next();

        // The branches cover an empty hill, a rival of the holder, and a lone team on an unheld
        // hill; a holder standing alone on its own hill matches none of them and changes nothing.
        if (team.isEmpty()) {
            // An empty hill loses capture progress, but a held hill stays held.
            if (holder.isEmpty() && progress > 0) {
                // Example: progress 5 with a decay speed of 2 drops to 3, then 1, then is clamped
                // at 0, where capturingTeam is cleared.
                progress = Math.max(0, progress - ConfigHandler.kothDecaySpeed);
                if (progress == 0) capturingTeam = "";
            }
        } else if (!holder.isEmpty() && !holder.equals(team)) {
            // A rival starts from the 100 that capture sets; at a neutralize speed of 4 it needs
            // 25 ticks alone on the hill. Progress lost this way is not restored if the rival
            // leaves.
            progress -= ConfigHandler.kothNeutralizeSpeed;
            if (progress <= 0) {
                broadcast(TeamManager.getTeamColor(holder) + holder + TextFormatting.YELLOW + " lost the hill!");
                holder = "";
                capturingTeam = "";
                progress = 0;
                sync();
            }
        } else if (holder.isEmpty()) {
            // A new team starts from 0 rather than taking over the previous team's progress.
            if (!team.equals(capturingTeam)) {
                capturingTeam = team;
                progress = 0;
            }
            progress += ConfigHandler.kothCaptureSpeed;
            if (progress >= 100) capture(world, team);
        }
    }

    private void capture(World world, String team) {
        holder = team;
        capturingTeam = "";
        progress = 100;
        pointTicks = 0;
        // Example: taking hill 2 while the counter is 2 opens hill 3; a hill of order 0 leaves the
        // counter alone.
        if (hillOrder != 0) currentActiveHillOrder = hillOrder + 1;
        broadcast(TeamManager.getTeamColor(team) + team + TextFormatting.YELLOW + " has captured the hill!");
        // Rewards go to every player of the team in this world, not only those standing on the
        // hill.
        for (EntityPlayer p : world.func_175661_b(EntityPlayer.class, p -> team.equals(TeamManager.getPlayerTeam(p)))) {
            if (!ConfigHandler.kothRewardItem1.isEmpty() && ConfigHandler.kothRewardItem1Count > 0) {
                FishLibAdapter.give(p, ConfigHandler.kothRewardItem1, ConfigHandler.kothRewardItem1Count);
            }
            if (!ConfigHandler.kothRewardItem2.isEmpty() && ConfigHandler.kothRewardItem2Count > 0) {
                FishLibAdapter.give(p, ConfigHandler.kothRewardItem2, ConfigHandler.kothRewardItem2Count);
            }
            if (ConfigHandler.kothSpeedBoostTicks > 0) {
                // Each reward item, and the speed effect, is skipped when its config value is
                // empty or not positive.
                p.func_70690_d(new PotionEffect(Potion.func_180142_b("speed"), ConfigHandler.kothSpeedBoostTicks, ConfigHandler.kothSpeedBoostLevel));
            }
        }
        sync();
    }

    protected void broadcast(String text) {
        GameEventHandler.broadcastToDimension(func_145831_w(), new TextComponentString(TextFormatting.GOLD + "[Minigame] " + text));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("captureRadius", captureRadius);
        compound.func_74768_a("pointInterval", pointInterval);
        compound.func_74768_a("pointsPerInterval", pointsPerInterval);
        compound.func_74768_a("hillOrder", hillOrder);
        compound.func_74778_a("holder", holder);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("captureRadius")) captureRadius = compound.func_74762_e("captureRadius");
        if (compound.func_74764_b("pointInterval")) pointInterval = compound.func_74762_e("pointInterval");
        if (compound.func_74764_b("pointsPerInterval")) pointsPerInterval = compound.func_74762_e("pointsPerInterval");
        // hillOrder and holder fall back to 0 and empty when absent; the other three settings keep
        // their field defaults.
        hillOrder = compound.func_74762_e("hillOrder");
        holder = compound.func_74779_i("holder");
    }
}
