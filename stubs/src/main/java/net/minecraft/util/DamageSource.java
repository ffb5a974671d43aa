/* Stand-in for Minecraft's DamageSource: the kind of damage and the entity that caused it. */
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource {
    public final String field_76373_n;
    private final Entity trueSource;

    public DamageSource(String damageType) {
        this(damageType, null);
    }

    private DamageSource(String damageType, Entity trueSource) {
        this.field_76373_n = damageType;
        this.trueSource = trueSource;
    }

    /** Damage dealt by a player's attack. */
    public static DamageSource hostPlayer(EntityPlayer player) {
        return new DamageSource("player", player);
    }

    // getTrueSource: the entity responsible, or null
    public Entity func_76346_g() {
        return trueSource;
    }
}
