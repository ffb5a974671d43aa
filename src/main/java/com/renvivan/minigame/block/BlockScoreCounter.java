/*
 * A camouflageable scoring block whose TileEntityScoreCounter holds the count and the powered
 * flag. Unlike the other blocks here, it has no creative-only gate at the start. A sneaking player
 * with a block item sets the camouflage and with an empty hand clears it. Other creative players
 * open the KoTH GUI, and every remaining player adds one point per main-hand click. Its int output
 * reads the tile's isPowered flag, so the tile entity's state decides what the block emits.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityScoreCounter;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockScoreCounter extends BlockCamo {

    public BlockScoreCounter() {
        super(Material.field_151576_e);
        func_149663_c("score_counter");
        setRegistryName("score_counter");
        func_149647_a(MinigameMod.tabMinigame);
        // Hardness 2.5 is slightly above the other minigame blocks, and the resistance stays just
        // as extreme.
        func_149711_c(2.5F);
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityScoreCounter();
    }

    @Override
    public boolean func_149744_f(IBlockState state) {
        return true;
    }

    @Override
    public int func_180656_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        TileEntity te = blockAccess.func_175625_s(pos);
        if (te instanceof TileEntityScoreCounter) {
            // Gives 15 while the counter tile reports isPowered(), else 0, the same for every
            // side.
            return ((TileEntityScoreCounter) te).isPowered() ? 15 : 0;
        }
        // A missing or foreign tile entity, for example while the block is being replaced, yields
        // 0.
        return 0;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Returning true rather than false also marks the off-hand call as handled, so the second
        // hand gets nothing further from this block.
        if (hand != EnumHand.MAIN_HAND) return true; // Just to prevent off-hand interaction

        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityScoreCounter)) return false;
        TileEntityScoreCounter counter = (TileEntityScoreCounter) te;

        ItemStack held = playerIn.func_184586_b(hand);

        // Camouflage needs sneaking but no creative mode, so any player can disguise the counter.
        // Since it comes before the creative branch, a sneaking creative player never reaches the
        // GUI.
        if (playerIn.func_70093_af() && !held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                if (targetState.func_177230_c() != this) {
                    counter.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        }

        if (playerIn.func_70093_af() && held.func_190926_b()) {
            if (!worldIn.field_72995_K) {
                counter.setMimicState(null);
                playerIn.func_145747_a(new TextComponentString("Camouflage cleared."));
            }
            return true;
        }

        // Creative players who are not sneaking open the GUI instead of scoring, so configuring
        // the counter never adds points.
        if (playerIn.func_184812_l_()) {
            if (worldIn.field_72995_K) {
                // Reuses the KoTH block's GUI
                MinigameMod.proxy.openKothGui(pos);
            }
            return true;
        }

        if (!worldIn.field_72995_K) {
            // Survival clicks add 1, credited to playerIn, only where field_72995_K is false, so
            // each click counts once.
            counter.increment(1, playerIn);
        }
        return true;
    }
}
