/*
 * A camouflageable block tied to a TileEntityKoth, configured only by creative players. A held
 * block item sets the tile's mimic state, whether or not the player sneaks, because that check
 * comes first. With an empty hand, sneaking clears the camouflage and a plain click opens the KoTH
 * GUI. State changes run only where field_72995_K is false and the GUI opens only where it is
 * true. Every handled branch returns true on both sides, so each side treats the click as
 * consumed.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityKoth;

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

public class BlockKoth extends BlockCamo {

    public BlockKoth() {
        super(Material.field_151576_e);
        func_149663_c("koth_block");
        setRegistryName("koth_block");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.0F);
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityKoth();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Block all interaction outside creative mode
        if (!playerIn.func_184812_l_()) return false;

        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        // Returning false when the tile entity is absent or of another type leaves the click
        // unhandled.
        if (!(te instanceof TileEntityKoth)) return false;
        TileEntityKoth koth = (TileEntityKoth) te;

        if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                // The held item's metadata and the hit data go into getStateForPlacement, so the
                // disguise matches what placing that item on this face would produce.
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                // Picking this block itself as the mimic is ignored, while the click is still
                // consumed.
                if (targetState.func_177230_c() != this) {
                    koth.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        }

        if (held.func_190926_b()) {
            if (playerIn.func_70093_af()) {
                if (!worldIn.field_72995_K) {
                    // Passing null to setMimicState removes the disguise; this is how the block
                    // drops its camouflage.
                    koth.setMimicState(null);
                    playerIn.func_145747_a(new TextComponentString("Camouflage cleared."));
                }
            } else {
                if (worldIn.field_72995_K) {
                    MinigameMod.proxy.openKothGui(pos);
                }
            }
            return true;
        }

        // Reached only when a non-block item is held.
        return false;
    }

}
