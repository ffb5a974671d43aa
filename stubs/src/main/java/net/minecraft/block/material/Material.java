/* Stand-in for Minecraft's Material: what a block is made of (only named, no physics). */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material("air");
    public static final Material field_151577_b = new Material("grass");
    public static final Material field_151578_c = new Material("ground");
    public static final Material field_151576_e = new Material("rock");
    public static final Material field_151580_n = new Material("cloth");
    public static final Material field_151592_s = new Material("glass");

    private final String name;

    public Material(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
