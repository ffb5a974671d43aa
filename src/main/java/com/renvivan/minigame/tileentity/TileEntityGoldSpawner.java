/*
 * Counts server ticks while a game is in progress. Each time the count reaches interval, it resets
 * the count and spawns a single item entity above the block's centre. The item is looked up by its
 * registry name on every drop, so a name changed through setSpawnItem takes effect at the next
 * drop. Interval and item are saved, but the tick count is not.
 */
package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * While a game is in progress, drops one of its item on top of the block every interval ticks.
 * A new spawner starts from the configured interval and item; its GUI changes them per block.
 */
public class TileEntityGoldSpawner extends TileEntityCamo implements ITickable {
    /**
     * The defaults are read from ConfigHandler when the tile entity is built, so a later config
     * change leaves existing spawners as they are.
     */
    private int interval = ConfigHandler.goldSpawnerInterval;
    private String spawnItem = ConfigHandler.goldSpawnerItem;
    private int ticks = 0;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getSpawnItem() {
        return spawnItem;
    }

    public void setSpawnItem(String spawnItem) {
        this.spawnItem = spawnItem;
    }

    @Override
    public void func_73660_a() {
        World world = func_145831_w();
        if (world == null || world.field_72995_K || !MinigameMod.gameInProgress) return;
        // Example: with interval 100 the hundredth counted tick brings ticks to 100 and a drop
        // follows; an interval of 0 or 1 drops on every tick.
        if (++ticks < interval) return;
        ticks = 0;
        // An unknown or empty registry name drops nothing.
        Item item = spawnItem == null || spawnItem.isEmpty() ? null : Item.field_150901_e.func_82594_a(new ResourceLocation(spawnItem));
        if (item == null) return;
        BlockPos pos = func_174877_v();
        // The entity is placed at the block's horizontal centre, one block above its base.
        world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.0, pos.func_177952_p() + 0.5, new ItemStack(item)));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("interval", interval);
        // A null item is saved as an empty string, which the tick method treats as dropping
        // nothing.
        compound.func_74778_a("spawnItem", spawnItem == null ? "" : spawnItem);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_74764_b("interval")) interval = compound.func_74762_e("interval");
        if (compound.func_74764_b("spawnItem")) spawnItem = compound.func_74779_i("spawnItem");
    }
}
