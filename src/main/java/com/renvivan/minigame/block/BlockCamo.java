/*
 * Abstract base for blocks that can look like another block. The disguise is stored in a
 * TileEntityCamo, and getExtendedState copies it into the unlisted MIMIC property where rendering
 * code can read it. A sneaking right-click sets the disguise from a held block item or clears it
 * with an empty hand, and subclasses supply the tile entity through createTileEntity. The block
 * reports false for both of its shape checks, may render in every layer, and can be broken only by
 * creative players or holders of the crystallized pickaxe.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.item.ItemCrystallizedPickaxe;
import com.renvivan.minigame.tileentity.TileEntityCamo;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;

public abstract class BlockCamo extends Block {
    /**
     * MIMIC accepts any state and prints it with the state's own toString. Because the container
     * below lists no regular properties, the block has one base state and keeps its disguise only
     * in the tile entity.
     */
    public static final IUnlistedProperty<IBlockState> MIMIC = new IUnlistedProperty<IBlockState>() {
        @Override
        public String getName() {
            return "mimic";
        }

        @Override
        public boolean isValid(IBlockState value) {
            return true;
        }

        @Override
        public Class<IBlockState> getType() {
            return IBlockState.class;
        }

        @Override
        public String valueToString(IBlockState value) {
            return value.toString();
        }
    };

    public BlockCamo(Material materialIn) {
        super(materialIn);
    }

    /**
     * Always true; each subclass builds its tile entity in createTileEntity.
     */
    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this, new IProperty[0], new IUnlistedProperty[]{MIMIC});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        // When the tile entity is missing, is not a TileEntityCamo, or has no mimic, the plain
        // state is returned with MIMIC unset, and readers must treat that as no disguise.
        if (state instanceof IExtendedBlockState) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityCamo) {
                IBlockState mimic = ((TileEntityCamo) te).getMimicState();
                if (mimic != null) {
                    return ((IExtendedBlockState) state).withProperty(MIMIC, mimic);
                }
            }
        }
        return state;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof TileEntityCamo) {
            TileEntityCamo camo = (TileEntityCamo) te;
            // Only sneaking clicks are handled here. Non-sneaking clicks, and sneaking with a
            // non-block item, return false so normal use continues.
            if (playerIn.func_70093_af()) {
                if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
                    if (!worldIn.field_72995_K) {
                        Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                        // The disguise is resolved through the held block's own placement logic,
                        // using the clicked face and hit point, so orientation-dependent blocks
                        // take the state they would have if placed there.
                        IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                        // This refuses only this exact block instance, so a different BlockCamo
                        // subclass can still be chosen as a disguise.
                        if (targetState.func_177230_c() != this) {
                            camo.setMimicState(targetState);
                            playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                        }
                    }
                    return true;
                } else if (held.func_190926_b()) {
                    if (!worldIn.field_72995_K) {
                        camo.setMimicState(null);
                        playerIn.func_145747_a(new TextComponentString("Camouflage cleared."));
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
        return true;
    }

    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // After the parent removal runs, the tile entity at pos is removed.
        super.func_180663_b(worldIn, pos, state);
        worldIn.func_175713_t(pos);
    }

    @Override
    public boolean func_189539_a(IBlockState state, World worldIn, BlockPos pos, int id, int eventParam) {
        // The parent's result is ignored. The event counts as handled only if a tile entity exists
        // and its own handler accepts the id and parameter.
        super.func_189539_a(state, worldIn, pos, id, eventParam);
        TileEntity tileentity = worldIn.func_175625_s(pos);
        return tileentity == null ? false : tileentity.func_145842_c(id, eventParam);
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // Only creative players or those with CrystallizedPickaxe can break this block
        if (!player.func_184812_l_() && !ItemCrystallizedPickaxe.isCrystallizedPickaxe(player.func_184614_ca())) {
            // Returning false leaves the block and its tile entity in place for everyone else.
            return false;
        }
        return super.removedByPlayer(state, world, pos, player, willHarvest);
    }
}
