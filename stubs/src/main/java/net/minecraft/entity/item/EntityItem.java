/* Stand-in for Minecraft's EntityItem: a stack lying in the world (the pickup delay is ignored). */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70012_b(x, y, z, 0.0F, 0.0F);
        this.stack = stack;
    }

    // getItem
    public ItemStack func_92059_d() {
        return stack;
    }

    @Override
    public String func_70005_c_() {
        return "item";
    }
}
