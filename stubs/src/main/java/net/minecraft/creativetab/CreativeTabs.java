/* Stand-in for Minecraft's CreativeTabs: a creative inventory tab with an icon stack. */
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    // The label only names the tab in the creative screen, which is not rebuilt.
    public CreativeTabs(String label) {
    }

    // getTabIconItem
    public abstract ItemStack func_78016_d();
}
