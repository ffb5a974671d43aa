/* Stand-in for Forge's IForgeRegistryEntry: a block, item or recipe that carries its registry name. */
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {

    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    public abstract static class Impl<V> implements IForgeRegistryEntry<V> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        @Override
        public V setRegistryName(ResourceLocation name) {
            registryName = name;
            return (V) this;
        }

        /** A name without a namespace belongs to the mod being loaded, or to vanilla outside a mod. */
        public V setRegistryName(String name) {
            if (name.indexOf(':') >= 0) return setRegistryName(new ResourceLocation(name));
            String modId = Loader.hostActiveModId();
            return setRegistryName(modId != null ? modId : "minecraft", name);
        }

        public V setRegistryName(String modid, String name) {
            return setRegistryName(new ResourceLocation(modid, name));
        }

        @Override
        public ResourceLocation getRegistryName() {
            return registryName;
        }
    }
}
