/*
 * A translucent, camouflageable gate whose collision depends on the player's team. For each player
 * it reads the allowed team and the invert flag from its TileEntityTeamGate, and it adds no
 * collision box for those allowed through. Creative players configure it by clicking: a block item
 * sets the camouflage, a sneaking empty hand moves to the next allowed team, and a plain empty
 * hand toggles the invert flag. Non-player entities always collide.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityTeamGate;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockTeamGate extends BlockCamo {

    public BlockTeamGate() {
        super(Material.field_151592_s);
        func_149663_c("team_gate");
        setRegistryName("team_gate");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.0F); 
        func_149752_b(6000000.0F);
    }

    @Override
    public net.minecraft.tileentity.TileEntity createTileEntity(net.minecraft.world.World world, IBlockState state) {
        return new TileEntityTeamGate();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        // The translucent layer is needed so see-through mimic or gate textures blend instead of
        // drawing opaque.
        return BlockRenderLayer.TRANSLUCENT;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        IBlockState neighborState = blockAccess.func_180495_p(pos.func_177972_a(side));
        // A face touching another gate is not drawn, so a row of gates shows as one pane without
        // inner faces.
        if (neighborState.func_177230_c() == this) {
            return false;
        }
        return super.func_176225_a(blockState, blockAccess, pos, side);
    }

    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            if (player.func_184812_l_()) return; // creative players always pass

            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityTeamGate) {
                TileEntityTeamGate gate = (TileEntityTeamGate) te;
                String allowedTeam = gate.getAllowedTeam();
                boolean invert = gate.isInvert();
                
                // A null or empty allowed team leaves the gate open to every player, whatever the
                // invert flag says.
                if (allowedTeam == null || allowedTeam.isEmpty()) {
                    return; // Open to everyone
                }
                
                String pTeam = com.renvivan.minigame.TeamManager.getPlayerTeam(player);
                
                boolean isMatch = !pTeam.isEmpty() && pTeam.equalsIgnoreCase(allowedTeam);
                // Invert flips the match: with allowed team Blue and invert on, a Red player gives
                // isMatch false and passes, while a Blue player is blocked. A player with no team
                // never matches, so that player passes only when invert is on.
                boolean canPass = invert ? !isMatch : isMatch;
                
                if (canPass) return;
            }
        }
        // Reached by non-players, by players who fail the filter, and when the tile entity is
        // missing, so the gate stays solid by default.
        super.func_185477_a(state, worldIn, pos, entityBox, collidingBoxes, entityIn, isActualState);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only creative players can reconfigure the gate.
        if (!playerIn.func_184812_l_()) return false;

        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityTeamGate)) return false;
        TileEntityTeamGate gate = (TileEntityTeamGate) te;

        if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                // Choosing the gate itself as the disguise is ignored, but the click is still
                // consumed.
                if (targetState.func_177230_c() != this) {
                    gate.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        }

        if (held.func_190926_b()) {
            if (playerIn.func_70093_af()) {
                if (!worldIn.field_72995_K) {
                    // The allowed team moves through whatever order getNextTeam gives, and the
                    // message shows an empty result as "None (Passable by All)", matching the open
                    // case in the collision check.
                    String next = com.renvivan.minigame.TeamManager.getNextTeam(gate.getAllowedTeam());
                    
                    gate.setAllowedTeam(next);
                    playerIn.func_145747_a(new TextComponentString("Gate allowed team set to: " + (next.isEmpty() ? "None (Passable by All)" : next)));
                }
            } else {
                if (!worldIn.field_72995_K) {
                    // The flag is read again after toggling, so the chat message shows the new
                    // value and the matching BLOCKED or ALLOWED word.
                    gate.setInvert(!gate.isInvert());
                    playerIn.func_145747_a(new TextComponentString("Gate filter inverted: " + gate.isInvert() + " (Only " + gate.getAllowedTeam() + " " + (gate.isInvert() ? "BLOCKED" : "ALLOWED") + ")"));
                }
            }
            return true;
        }

        return false;
    }
}
