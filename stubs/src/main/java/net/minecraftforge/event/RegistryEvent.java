/* Stand-in for Forge's RegistryEvent: Register<T> hands subscribers the registry of one entry type. */
package net.minecraftforge.event;

import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RegistryEvent<T> extends Event {

    public static class Register<T extends IForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final Class<T> type;
        private final IForgeRegistry<T> registry;

        public Register(Class<T> type, IForgeRegistry<T> registry) {
            this.type = type;
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }

        /** The entry type; the bus matches it against the subscriber's Register<T> argument. */
        public Class<T> getGenericType() {
            return type;
        }
    }
}
