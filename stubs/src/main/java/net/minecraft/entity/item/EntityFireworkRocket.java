/* Stand-in for Minecraft's EntityFireworkRocket: a rocket that exists for its flight time and then is gone. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
    private final int lifetime;

    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70012_b(x, y, z, 0.0F, 0.0F);
        // Flight 0 gives the shortest flight; each level adds half a second.
        int flight = 0;
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("Fireworks")) {
            flight = stack.func_77978_p().func_74775_l("Fireworks").func_74771_c("Flight");
        }
        this.lifetime = 10 * (flight + 1) + 6;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70173_aa > lifetime) func_70106_y();
    }

    @Override
    public String func_70005_c_() {
        return "firework";
    }
}
