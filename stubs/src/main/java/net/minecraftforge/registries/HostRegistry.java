/* Stand-in for Forge's registry implementation: an insertion-ordered map from registry name to entry. */
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class HostRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        // An entry without a name could never be looked up again, so Forge refuses it too.
        if (key == null) throw new IllegalStateException("Registry entry without a registry name: " + value);
        entries.put(key, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V v : values) register(v);
    }

    @Override
    public V getValue(ResourceLocation key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public List<V> getValues() {
        return new ArrayList<>(entries.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(entries.keySet());
    }
}
