/*
 * Each server tick while a game runs, a point collects the teams near it. When exactly one team is
 * present and is allowed to take the point, the configured capture speed is added to that team's
 * progress. Progress restarts at 0 when another team begins. Reaching 100 sets the owner,
 * announces it to the dimension, runs the command and the Lua, and syncs. holdsLowerPoints scans
 * the world's tile entity list to enforce the order chain.
 */
package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.adapter.FishLibAdapter;
import com.renvivan.minigame.handler.GameEventHandler;

import java.util.Set;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * A point a team takes by standing alone within captureRadius while a game is in progress.
 * Points of order N above 0 fall only to a team that holds every point of lower order in the
 * world. A permanent point is never taken again once captured. Capturing runs the point's command
 * and Lua with {team} replaced by the team's name.
 */
public class TileEntityCapturePoint extends TileEntityCamo implements ITickable {
    private int captureRadius = 3;
    private int pointOrder = 0;
    private boolean permanent = false;
    private String captureCommand = "";
    private String captureLua = "";

    private String owner = "";
    private String capturingTeam = "";
    /**
     * Progress toward 100 for capturingTeam; it is neither saved nor decayed, and it stays frozen
     * while the point is empty or contested.
     */
    private float progress = 0;

    public int getCaptureRadius() { return captureRadius; }
    public void setCaptureRadius(int captureRadius) { this.captureRadius = captureRadius; }
    public int getPointOrder() { return pointOrder; }
    public void setPointOrder(int pointOrder) { this.pointOrder = pointOrder; }
    public boolean isPermanent() { return permanent; }
    public void setPermanent(boolean permanent) { this.permanent = permanent; }
    public String getCaptureCommand() { return captureCommand; }
    public void setCaptureCommand(String captureCommand) { this.captureCommand = captureCommand; }
    public String getCaptureLua() { return captureLua; }
    public void setCaptureLua(String captureLua) { this.captureLua = captureLua; }

    @Override
    public void func_73660_a() {
        World world = func_145831_w();
        if (world == null || world.field_72995_K || !MinigameMod.gameInProgress) return;
        // Once a permanent point has an owner it is skipped on every later tick.
        if (permanent && !owner.isEmpty()) return;

        Set<String> teams = teamsWithin(captureRadius);
        // Zero teams and two or more teams both leave progress where it is.
        if (teams.size() != 1) return;
        String team = teams.iterator().next();
        // The owner cannot retake its own point, and a team missing any lower-order point makes no
        // progress.
        if (team.equals(owner) || !holdsLowerPoints(world, team)) return;

        if (!team.equals(capturingTeam)) {
            capturingTeam = team;
            progress = 0;
        }
        // Example: at a capture speed of 2.5 per tick, a team alone on the point reaches 100 after
        // 40 ticks.
        progress += ConfigHandler.kothCaptureSpeed;
        if (progress >= 100) {
            // A non-permanent point can later be taken from this owner by any team that passes the
            // checks above.
            owner = team;
            capturingTeam = "";
            progress = 0;
            GameEventHandler.broadcastToDimension(world, new TextComponentString(TextFormatting.GOLD + "[Minigame] "
                    + TeamManager.getTeamColor(team) + team + TextFormatting.YELLOW + " has captured a point!"));
            // Every occurrence of {team} is replaced, and an empty command or empty Lua skips that
            // call.
            if (!captureCommand.isEmpty()) FishLibAdapter.cmd(captureCommand.replace("{team}", team));
            if (!captureLua.isEmpty()) FishLibAdapter.evalLua(captureLua.replace("{team}", team), "CapturePoint");
            sync();
        }
    }

    private boolean holdsLowerPoints(World world, String team) {
        // Example: for a point of order 3, any point of order 1 or 2 that the team does not own
        // blocks it, while points of order 0, 3 or higher do not; a point of order 0 is never
        // blocked.
        for (TileEntity te : world.field_147482_g) {
            if (te instanceof TileEntityCapturePoint) {
                TileEntityCapturePoint other = (TileEntityCapturePoint) te;
                // Order 0 means "any order" (see GuiCapturePoint), so such points are no step of the chain.
                if (other.pointOrder > 0 && other.pointOrder < pointOrder && !team.equals(other.owner)) return false;
            }
        }
        return true;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("captureRadius", captureRadius);
        compound.func_74768_a("pointOrder", pointOrder);
        compound.func_74757_a("permanent", permanent);
        compound.func_74778_a("captureCommand", captureCommand);
        compound.func_74778_a("captureLua", captureLua);
        compound.func_74778_a("owner", owner);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("captureRadius")) captureRadius = compound.func_74762_e("captureRadius");
        // pointOrder, permanent and the strings fall back to 0, false and empty; only
        // captureRadius keeps its default of 3 when the tag lacks it.
        pointOrder = compound.func_74762_e("pointOrder");
        permanent = compound.func_74767_n("permanent");
        captureCommand = compound.func_74779_i("captureCommand");
        captureLua = compound.func_74779_i("captureLua");
        owner = compound.func_74779_i("owner");
    }
}
