package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.TeamManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.BlockPos;

/**
 * Base of every camouflaged block's tile entity. It stores the state the block mimics, saves it
 * as "mimic" (the same form ItemTeamFlag uses).
 */
public class TileEntityCamo extends TileEntitySynced {
    @Nullable
    private IBlockState mimicState;

    @Nullable
    public IBlockState getMimicState() {
        return mimicState;
    }

    public void setMimicState(@Nullable IBlockState state) {
        this.mimicState = state;
        sync();
    }

    /**
     * Players of this world whose feet are within radius of the block's centre.
     */
    protected List<EntityPlayer> playersWithin(int radius) {
        BlockPos pos = func_174877_v();
        double r2 = (double) radius * radius;
        return func_145831_w().func_175661_b(EntityPlayer.class, p -> {
            double dx = p.field_70165_t - (pos.func_177958_n() + 0.5);
            double dy = p.field_70163_u - (pos.func_177956_o() + 0.5);
            double dz = p.field_70161_v - (pos.func_177952_p() + 0.5);
            return dx * dx + dy * dy + dz * dz <= r2;
        });
    }

    /**
     * The teams that have at least one player within radius; players without a team are left out.
     */
    protected Set<String> teamsWithin(int radius) {
        Set<String> teams = new LinkedHashSet<>();
        for (EntityPlayer p : playersWithin(radius)) {
            String team = TeamManager.getPlayerTeam(p);
            if (!team.isEmpty()) teams.add(team);
        }
        return teams;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        if (mimicState != null) {
            NBTTagCompound mimicTag = new NBTTagCompound();
            NBTUtil.func_190009_a(mimicTag, mimicState);
            compound.func_74782_a("mimic", mimicTag);
        }
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        mimicState = compound.func_74764_b("mimic") ? NBTUtil.func_190008_d(compound.func_74775_l("mimic")) : null;
    }
}
