/* Stand-in for Forge's ForgeRegistries: the block, item and recipe registries (vanilla entries are added by Blocks/Items). */
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.registries.HostRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new HostRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new HostRegistry<>();
    public static final IForgeRegistry<IRecipe> RECIPES = new HostRegistry<>();
}
