/* Stand-in for Minecraft's TextureManager: dynamic textures by their generated location, and the one bound last. */
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();

    /** The texture location bound last (what the next face would be drawn with). */
    public ResourceLocation hostBound;

    /** Registers the texture under a new location "dynamic/NAME_N" (N counts registrations of that name). */
    public ResourceLocation func_110578_a(String name, DynamicTexture texture) {
        int n = counters.merge(name, 1, Integer::sum);
        ResourceLocation location = new ResourceLocation("dynamic/" + name + "_" + n);
        textures.put(location, texture);
        return location;
    }

    public DynamicTexture hostTexture(ResourceLocation location) {
        return textures.get(location);
    }
}
