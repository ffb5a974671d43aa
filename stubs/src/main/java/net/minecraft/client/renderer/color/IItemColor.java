/* Stand-in for Minecraft's IItemColor: tints an item's layers by tint index. */
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int func_186726_a(ItemStack stack, int tintIndex);
}
