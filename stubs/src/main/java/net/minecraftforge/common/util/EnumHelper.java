/* Stand-in for Forge's EnumHelper: adds the mod's own tool material. */
package net.minecraftforge.common.util;

import net.minecraft.item.Item;

public class EnumHelper {
    public static Item.ToolMaterial addToolMaterial(String name, int harvestLevel, int maxUses, float efficiency,
                                                    float damage, int enchantability) {
        // Enum constants cannot be made by plain reflection, so Item.ToolMaterial offers a host factory.
        return Item.ToolMaterial.hostCreate(name, harvestLevel, maxUses, efficiency, damage, enchantability);
    }
}
