/* Stand-in for Forge's ModelLoader: models are not loaded here, so a model location set for an item is dropped. */
package net.minecraftforge.client.model;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
    }
}
