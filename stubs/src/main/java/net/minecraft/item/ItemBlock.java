/* Stand-in for Minecraft's ItemBlock: the item form of a block, which places it. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    // getBlock
    public Block func_179223_d() {
        return field_150939_a;
    }

    /**
     * onItemUse: places the block into the clicked position when that is air, else beside the
     * clicked face, then lets the block react to its placer. One item is used up outside creative.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing,
                                         float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return EnumActionResult.FAIL;
        BlockPos target = world.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a ? pos : pos.func_177972_a(facing);
        IBlockState state = field_150939_a.getStateForPlacement(world, target, facing, hitX, hitY, hitZ, stack.func_77960_j(), player, hand);
        if (!world.func_180501_a(target, state, 11)) return EnumActionResult.FAIL;
        field_150939_a.func_180633_a(world, target, state, player, stack);
        if (!player.func_184812_l_()) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
