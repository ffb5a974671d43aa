/* Stand-in for Minecraft's ItemPickaxe: a single-stack tool of a material. */
package net.minecraft.item;

public class ItemPickaxe extends Item {
    protected final Item.ToolMaterial field_77862_b;

    protected ItemPickaxe(Item.ToolMaterial material) {
        this.field_77862_b = material;
        func_77625_d(1);
    }
}
