/* Stand-in for Minecraft's PropertyInteger: an int property from min to max (wool and carpet colour). */
package net.minecraft.block.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PropertyInteger implements IProperty<Integer> {
    private final String name;
    private final List<Integer> values = new ArrayList<>();

    protected PropertyInteger(String name, int min, int max) {
        this.name = name;
        for (int i = min; i <= max; i++) values.add(i);
    }

    // create
    public static PropertyInteger func_177719_a(String name, int min, int max) {
        // Minecraft rejects a negative min or a max not above min; this stub checks neither.
        return new PropertyInteger(name, min, max);
    }

    @Override
    public String func_177701_a() {
        return name;
    }

    @Override
    public Collection<Integer> func_177700_c() {
        return values;
    }

    @Override
    public String func_177702_a(Integer value) {
        return value.toString();
    }
}
