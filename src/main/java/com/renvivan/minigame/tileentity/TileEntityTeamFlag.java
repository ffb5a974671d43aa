/*
 * Stores the team that a camo block belongs to under "teamName", after the parent's keys. Each set
 * goes through sync, so the tile is saved and clients get the new name.
 */
package com.renvivan.minigame.tileentity;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Remembers which team this block belongs to; an empty name means no team.
 */
public class TileEntityTeamFlag extends TileEntityCamo {
    private String teamName = "";

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        // Null is stored as the empty string, the "no team" value, so the getter and the save
        // never see null.
        this.teamName = teamName == null ? "" : teamName;
        sync();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74778_a("teamName", teamName);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        teamName = compound.func_74779_i("teamName");
    }
}
