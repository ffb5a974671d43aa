/* Stand-in for Minecraft's DimensionType: a kind of dimension and the provider class its worlds use. */
package net.minecraft.world;

public class DimensionType {
    public static final DimensionType OVERWORLD = new DimensionType(0, "overworld", "", WorldProviderSurface.class);

    private final int id;
    private final String name;
    private final Class<? extends WorldProvider> providerClass;

    private DimensionType(int id, String name, String suffix, Class<? extends WorldProvider> providerClass) {
        this.id = id;
        this.name = name;
        this.providerClass = providerClass;
    }

    /** Adds a dimension type; keepLoaded does not matter here, since worlds are never unloaded. */
    public static DimensionType register(String name, String suffix, int id, Class<? extends WorldProvider> provider, boolean keepLoaded) {
        return new DimensionType(id, name, suffix, provider);
    }

    // createDimension: a new provider for one world of this type
    public WorldProvider func_186070_d() {
        try {
            return providerClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create provider " + providerClass.getName(), e);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
