/* Stand-in for Minecraft's ITooltipFlag: whether advanced tooltips (F3+H) are shown. */
package net.minecraft.client.util;

public interface ITooltipFlag {
    // isAdvanced
    boolean func_194127_a();

    enum TooltipFlags implements ITooltipFlag {
        NORMAL, ADVANCED;

        @Override
        public boolean func_194127_a() {
            return this == ADVANCED;
        }
    }
}
