package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.TeamManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Counts clicks per team. It is a TileEntityKoth only so GuiKoth can configure it: its target is
 * the points-per-interval setting, and it runs none of the hill's rules. When a team's count
 * reaches the target the block gives full redstone power.
 */
public class TileEntityScoreCounter extends TileEntityKoth {
    /** Players without a team share the count under "". */
    private final Map<String, Integer> counts = new HashMap<>();
    private boolean powered = false;

    public boolean isPowered() {
        return powered;
    }

    public void increment(int amount, EntityPlayer player) {
        String team = TeamManager.getPlayerTeam(player);
        int count = counts.getOrDefault(team, 0) + amount;
        counts.put(team, count);
        if (count >= getPointsPerInterval() && !powered) {
            powered = true;
            notifyNeighbors();
        }
        sync();
    }

    @Override
    public void resetHill() {
        counts.clear();
        boolean wasPowered = powered;
        powered = false;
        if (wasPowered) notifyNeighbors();
        sync();
    }

    private void notifyNeighbors() {
        World world = func_145831_w();
        if (world != null) world.func_175685_c(func_174877_v(), func_145838_q(), false);
    }

    @Override
    public void func_73660_a() {
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagCompound countTag = new NBTTagCompound();
        for (Map.Entry<String, Integer> e : counts.entrySet()) countTag.func_74768_a(e.getKey(), e.getValue());
        compound.func_74782_a("counts", countTag);
        compound.func_74757_a("powered", powered);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        counts.clear();
        NBTTagCompound countTag = compound.func_74775_l("counts");
        for (String key : countTag.func_150296_c()) counts.put(key, countTag.func_74762_e(key));
        powered = compound.func_74767_n("powered");
    }
}
