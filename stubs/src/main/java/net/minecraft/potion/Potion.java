/* Stand-in for Minecraft's Potion: a status effect kind, looked up by its registry name. */
package net.minecraft.potion;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;

public class Potion {
    private static final Map<String, Potion> BY_NAME = new HashMap<String, Potion>();

    final String name;
    private final boolean instant;

    public Potion(String name, boolean instant) {
        this.name = name;
        this.instant = instant;
        BY_NAME.put("minecraft:" + name, this);
    }

    // getPotionFromResourceLocation: "speed" or "minecraft:speed"
    public static Potion func_180142_b(String location) {
        MobEffects.hostLoad();
        return BY_NAME.get(location.indexOf(':') >= 0 ? location : "minecraft:" + location);
    }

    // isInstant
    public boolean func_76403_b() {
        return instant;
    }

    /** affectEntity: what an instant effect does at once; healing and harming change health, others nothing. */
    public void func_180793_a(Entity source, Entity indirectSource, EntityLivingBase target, int amplifier, double health) {
        if (name.equals("instant_health")) {
            target.hostSetHealth(target.hostHealth() + (float) ((4 << amplifier) * health));
        } else if (name.equals("instant_damage")) {
            target.hostSetHealth(target.hostHealth() - (float) ((6 << amplifier) * health));
        }
    }
}
