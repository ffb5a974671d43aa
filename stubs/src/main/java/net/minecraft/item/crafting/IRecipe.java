/* Stand-in for Minecraft's IRecipe: a crafting recipe in Forge's recipe registry. */
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.IForgeRegistryEntry;

public interface IRecipe extends IForgeRegistryEntry<IRecipe> {
    // getRecipeOutput
    ItemStack func_77571_b();
}
