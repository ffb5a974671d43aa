/* Stand-in for Minecraft's ModelResourceLocation: a resource location plus a model variant ("normal", "inventory"). */
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/**
 * Keeps the variant exactly as given, whereas Minecraft's class lowercases it and reads an empty
 * one as "normal".
 */
public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        this.variant = variant;
    }

    public ModelResourceLocation(ResourceLocation location, String variant) {
        this(location.toString(), variant);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation && super.equals(o) && variant.equals(((ModelResourceLocation) o).variant);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + variant.hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}
