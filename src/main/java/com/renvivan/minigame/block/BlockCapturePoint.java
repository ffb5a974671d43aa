/*
 * Capture point block built on BlockCamo and backed by a TileEntityCapturePoint. Only creative
 * players can interact with it, through a click handler that replaces the base one. Any held block
 * item sets the camouflage without sneaking, sneaking with an empty hand clears it, and an empty
 * hand without sneaking opens the capture-point GUI through the proxy.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityCapturePoint;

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

public class BlockCapturePoint extends BlockCamo {

    public BlockCapturePoint() {
        super(Material.field_151576_e);
        func_149663_c("capture_point");
        setRegistryName("capture_point");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.0F);
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityCapturePoint();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Clicks from non-creative players return false and pass through as they would on a plain
        // block.
        if (!playerIn.func_184812_l_()) return false;

        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityCapturePoint) {
            TileEntityCapturePoint cp = (TileEntityCapturePoint) te;

            // Camouflage logic: Right Click with a block to set camouflage
            if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
                if (!worldIn.field_72995_K) {
                    Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                    IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                    // As in BlockCamo, only this block itself is refused as a disguise.
                    if (targetState.func_177230_c() != this) {
                        cp.setMimicState(targetState);
                        playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                    }
                }
                // Unlike BlockCamo and BlockAction, no sneaking is needed, so a creative player
                // right-clicking with any block item changes the disguise and the click is
                // consumed.
                return true;
            } else if (held.func_190926_b()) {
                if (playerIn.func_70093_af()) {
                    if (!worldIn.field_72995_K) {
                        cp.setMimicState(null);
                        playerIn.func_145747_a(new TextComponentString("Camouflage cleared."));
                    }
                } else {
                    // Clicking with EMPTY HAND
                    if (worldIn.field_72995_K) {
                        // The GUI opens only where the flag is set; the server side just returns
                        // true.
                        MinigameMod.proxy.openCapturePointGui(pos);
                    }
                }
                return true;
            }
        }
        // Non-block items in creative, or a missing tile entity, end here with false.
        return false;
    }
}
