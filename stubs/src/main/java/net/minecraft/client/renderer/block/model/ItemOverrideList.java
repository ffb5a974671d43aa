/* Stand-in for Minecraft's ItemOverrideList: picks the model for a particular stack; by default the original one. */
package net.minecraft.client.renderer.block.model;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList {
    /** Override entries come from model files, which are not read here, so they are not kept. */
    public ItemOverrideList(List<?> overrides) {
    }

    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, @Nullable World world, @Nullable EntityLivingBase entity) {
        return originalModel;
    }
}
