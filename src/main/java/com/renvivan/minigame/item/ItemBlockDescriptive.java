/*
 * Gives a block an item form whose tooltip shows an optional gold header line, then one yellow
 * line for each detail string, in the order they were passed to the constructor.
 */
package com.renvivan.minigame.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * Generic ItemBlock that shows a header line and detail lines in its tooltip.
 */
public class ItemBlockDescriptive extends ItemBlock {

    private final String header;
    private final String[] details;

    public ItemBlockDescriptive(Block block, String header, String... details) {
        super(block);
        // Copies the block's registry name, so the item and the block share the same id.
        setRegistryName(block.getRegistryName());
        this.header = header;
        this.details = details;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        // A null or empty header adds no line, but the details are still listed.
        if (header != null && !header.isEmpty()) {
            tooltip.add(TextFormatting.GOLD + header);
        }
        for (String line : details) {
            tooltip.add(TextFormatting.YELLOW + line);
        }
    }
}
