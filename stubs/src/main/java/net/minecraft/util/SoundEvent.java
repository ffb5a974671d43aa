/* Stand-in for Minecraft's SoundEvent: a named sound, registered by name so it can be looked up. */
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent {
    // REGISTRY: every SoundEvent made, keyed by its name
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<ResourceLocation, SoundEvent>();

    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
        // Registered on creation so a lookup by name finds the vanilla sounds once they exist.
        if (field_187505_a.func_82594_a(soundName) == null) {
            field_187505_a.func_82595_a(soundName, this);
        }
    }

    @Override
    public String toString() {
        return soundName.toString();
    }
}
