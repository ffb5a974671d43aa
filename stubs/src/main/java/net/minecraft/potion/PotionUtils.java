/* Stand-in for Minecraft's PotionUtils: the effects a potion stack carries, from its "Potion" type name. */
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class PotionUtils {
    // Potion type -> "effect duration amplifier"; water, mundane, thick and awkward carry none.
    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        String[] table = {
            "night_vision night_vision 3600 0", "long_night_vision night_vision 9600 0",
            "invisibility invisibility 3600 0", "long_invisibility invisibility 9600 0",
            "leaping jump_boost 3600 0", "long_leaping jump_boost 9600 0", "strong_leaping jump_boost 1800 1",
            "fire_resistance fire_resistance 3600 0", "long_fire_resistance fire_resistance 9600 0",
            "swiftness speed 3600 0", "long_swiftness speed 9600 0", "strong_swiftness speed 1800 1",
            "slowness slowness 1800 0", "long_slowness slowness 4800 0",
            "water_breathing water_breathing 3600 0", "long_water_breathing water_breathing 9600 0",
            "healing instant_health 1 0", "strong_healing instant_health 1 1",
            "harming instant_damage 1 0", "strong_harming instant_damage 1 1",
            "poison poison 900 0", "long_poison poison 1800 0", "strong_poison poison 432 1",
            "regeneration regeneration 900 0", "long_regeneration regeneration 1800 0", "strong_regeneration regeneration 450 1",
            "strength strength 3600 0", "long_strength strength 9600 0", "strong_strength strength 1800 1",
            "weakness weakness 1800 0", "long_weakness weakness 4800 0", "luck luck 6000 0"
        };
        for (String row : table) {
            int space = row.indexOf(' ');
            TYPES.put("minecraft:" + row.substring(0, space), row.substring(space + 1));
        }
    }

    // getEffectsFromStack
    public static List<PotionEffect> func_185189_a(ItemStack stack) {
        List<PotionEffect> effects = new ArrayList<PotionEffect>();
        if (!stack.func_77942_o()) return effects;
        // Only the "Potion" type name is read; Minecraft also adds the effects listed under
        // "CustomPotionEffects", which this stub ignores.
        String type = stack.func_77978_p().func_74779_i("Potion");
        // A type missing from the table, such as one a mod registers, gives no effects here, while
        // Minecraft finds it in its potion type registry.
        String row = TYPES.get(type.indexOf(':') >= 0 ? type : "minecraft:" + type);
        if (row != null) {
            String[] parts = row.split(" ");
            effects.add(new PotionEffect(Potion.func_180142_b(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        }
        return effects;
    }
}
