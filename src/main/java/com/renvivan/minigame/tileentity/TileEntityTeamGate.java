/*
 * Holds a gate's team filter, a team name and an invert flag, each saved after the parent's keys.
 * Every setter pushes the change to clients through sync.
 */
package com.renvivan.minigame.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * The team a gate lets through (empty: none) and whether that filter is inverted.
 */
public class TileEntityTeamGate extends TileEntityCamo {
    private String allowedTeam = "";
    private boolean invert = false;

    public String getAllowedTeam() {
        return allowedTeam;
    }

    public void setAllowedTeam(String allowedTeam) {
        // Null becomes the empty string, which is the same "none" value that an absent key reads
        // back as.
        this.allowedTeam = allowedTeam == null ? "" : allowedTeam;
        sync();
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        // Each setter syncs by itself, so changing both the team and the flag sends two updates.
        this.invert = invert;
        sync();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74778_a("allowedTeam", allowedTeam);
        compound.func_74757_a("invert", invert);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        allowedTeam = compound.func_74779_i("allowedTeam");
        invert = compound.func_74767_n("invert");
    }
}
