/* Stand-in for Minecraft's Teleporter: places an entity that arrives in a world (no portals exist here). */
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
    public Teleporter(WorldServer worldIn) {
    }

    // placeInPortal (PlayerList calls it on arrival): use a portal, building one when none is found
    public void func_180266_a(Entity entityIn, float rotationYaw) {
        if (!func_180620_b(entityIn, rotationYaw)) {
            func_85188_a(entityIn);
            func_180620_b(entityIn, rotationYaw);
        }
    }

    // placeInExistingPortal: there are no portals to find, so the entity stays where it is
    public boolean func_180620_b(Entity entityIn, float rotationYaw) {
        return false;
    }

    // makePortal: portals are not built in the stand-in
    public boolean func_85188_a(Entity entityIn) {
        return false;
    }

    // removeStalePortalLocations
    public void func_85189_a(long worldTime) {
    }
}
