/*
 * Disguisable action block that is backed by a TileEntityAction. This click handler replaces
 * BlockCamo's own and never calls it. Creative players can set camouflage by sneaking with a block
 * item, clear it by sneaking empty-handed, or otherwise open the action GUI through the proxy.
 * Non-creative players trigger the action with themselves as the player. A neighbour change that
 * passes the check in func_189540_a triggers it with no player.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityAction;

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
import net.minecraft.world.World;

public class BlockAction extends BlockCamo {

    public BlockAction() {
        super(Material.field_151576_e);
        func_149663_c("action_block");
        setRegistryName("action_block");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.5F);
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityAction();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Off-hand clicks are consumed without any effect, so each click acts only once, from the
        // main hand.
        if (hand != EnumHand.MAIN_HAND) return true;
        TileEntity te = worldIn.func_175625_s(pos);
        // Returning false when the tile entity is missing or of another type lets the click pass
        // on.
        if (!(te instanceof TileEntityAction)) return false;
        TileEntityAction actionTe = (TileEntityAction) te;

        ItemStack held = playerIn.func_184586_b(hand);

        // Camouflage logic: Shift + Right Click to set/clear camouflage, for creative players only
        if (playerIn.func_184812_l_() && playerIn.func_70093_af() && !held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                // Choosing the action block itself as camouflage is ignored, but the click is
                // still consumed.
                if (targetState.func_177230_c() != this) {
                    actionTe.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        } else if (playerIn.func_184812_l_() && playerIn.func_70093_af() && held.func_190926_b()) {
            // Sneaking with an empty hand in creative clears the disguise.
            if (!worldIn.field_72995_K) {
                actionTe.setMimicState(null);
                playerIn.func_145747_a(new TextComponentString("Camouflage cleared."));
            }
            return true;
        }

        // A creative player who sneaks while holding a non-block item reaches this point and gets
        // the GUI rather than a camouflage change.
        if (playerIn.func_184812_l_()) {
            if (worldIn.field_72995_K) {
                // The GUI opens only where the flag is set, and trigger runs only where it is not,
                // so each click does one of the two on each side.
                MinigameMod.proxy.openActionBlockGui(pos);
            }
            return true;
        } else {
            if (!worldIn.field_72995_K) {
                actionTe.trigger(playerIn);
            }
            return true;
        }
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // trigger receives null because no player is involved here. It fires on every neighbour
        // change that passes the check, since no previous power state is tracked.
        if (!worldIn.field_72995_K && worldIn.func_175640_z(pos)) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityAction) {
                ((TileEntityAction) te).trigger(null);
            }
        }
    }
}
