/* Stand-in for Minecraft's MobEffects: the vanilla potions, registered by name (the mod names resistance and regeneration). */
package net.minecraft.init;

import net.minecraft.potion.Potion;

public class MobEffects {
    public static final Potion field_76429_m = new Potion("resistance", false);
    public static final Potion field_76428_l = new Potion("regeneration", false);

    static {
        // The rest are reached by name (/mg effect, Lua, potion stacks).
        String[] lasting = {"speed", "slowness", "haste", "mining_fatigue", "strength", "jump_boost", "nausea",
            "fire_resistance", "water_breathing", "invisibility", "blindness", "night_vision", "hunger", "weakness",
            "poison", "wither", "health_boost", "absorption", "glowing", "levitation", "luck", "unluck"};
        for (String name : lasting) new Potion(name, false);
        for (String name : new String[] {"instant_health", "instant_damage", "saturation"}) new Potion(name, true);
    }

    /** Calling this makes sure the vanilla potions exist. */
    public static void hostLoad() {
    }
}
