/* Stand-in for Forge's IForgeRegistry: entries of one type keyed by registry name. */
package net.minecraftforge.registries;

import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> {

    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    V getValue(ResourceLocation key);

    boolean containsKey(ResourceLocation key);

    List<V> getValues();

    Set<ResourceLocation> getKeys();
}
