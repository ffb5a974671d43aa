/* Stand-in for Minecraft's ResourceLocation: a "namespace:path" name; the namespace defaults to "minecraft". */
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    // namespace (resource domain) and path, both lower case as Minecraft keeps them
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String name) {
        int colon = name.indexOf(':');
        // A leading colon gives an empty namespace here, while Minecraft falls back to "minecraft"
        // when nothing stands before the colon.
        this.field_110626_a = (colon < 0 ? "minecraft" : name.substring(0, colon)).toLowerCase(Locale.ROOT);
        this.field_110625_b = (colon < 0 ? name : name.substring(colon + 1)).toLowerCase(Locale.ROOT);
    }

    public ResourceLocation(String namespace, String path) {
        this.field_110626_a = (namespace == null || namespace.isEmpty() ? "minecraft" : namespace).toLowerCase(Locale.ROOT);
        this.field_110625_b = path.toLowerCase(Locale.ROOT);
    }

    // getResourceDomain
    public String func_110624_b() {
        return field_110626_a;
    }

    // getResourcePath
    public String func_110623_a() {
        return field_110625_b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResourceLocation)) return false;
        ResourceLocation other = (ResourceLocation) o;
        return field_110626_a.equals(other.field_110626_a) && field_110625_b.equals(other.field_110625_b);
    }

    @Override
    public int hashCode() {
        return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
    }

    @Override
    public String toString() {
        return field_110626_a + ":" + field_110625_b;
    }
}
