/*
 * Stone ore that needs harvest level 2 with a pickaxe and reports ModItems.crystallizedGem, not
 * itself, from its item override, with a count of one or two from its Random-based override; the
 * fortune argument is not used.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.ModItems;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;

public class BlockCrystallizedOre extends Block {
    public BlockCrystallizedOre() {
        super(Material.field_151576_e);
        func_149663_c("crystallized_ore");
        setRegistryName("crystallized_ore");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(3.0F);
        setHarvestLevel("pickaxe", 2); // Iron pickaxe equivalent
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return ModItems.crystallizedGem;
    }

    @Override
    public int func_149745_a(Random random) {
        // nextInt(2) returns 0 or 1, so the count is 1 or 2, each equally likely.
        return 1 + random.nextInt(2);
    }
}
