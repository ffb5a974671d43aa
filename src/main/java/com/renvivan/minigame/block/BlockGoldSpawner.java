/*
 * A camouflageable block that carries a TileEntityGoldSpawner and lets creative players configure
 * it. On a click the handler checks, in order: creative mode, that the tile entity is there,
 * sneaking (opens the spawner GUI), a held block item (sets the tile's mimic state), and an empty
 * hand (also opens the GUI). Anything else is refused. The GUI opens only where field_72995_K is
 * true, and camouflage changes only where it is false, so each action runs on just one side of the
 * paired calls.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityGoldSpawner;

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

public class BlockGoldSpawner extends BlockCamo {

    public BlockGoldSpawner() {
        super(Material.field_151576_e);
        func_149663_c("gold_spawner");
        setRegistryName("gold_spawner");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.0F);
        // The huge resistance, set beside the ordinary 2.0 hardness, lets the block be broken by
        // hand while explosions barely affect it.
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityGoldSpawner();
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Block all interaction outside creative mode
        if (!playerIn.func_184812_l_()) return false;

        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        // A missing or foreign tile entity makes the click unhandled instead of risking a bad
        // cast.
        if (!(te instanceof TileEntityGoldSpawner)) return false;
        TileEntityGoldSpawner spawner = (TileEntityGoldSpawner) te;

        // Sneaking is tested before the held item, so a sneaking creative player holding a block
        // opens the GUI and never changes the camouflage.
        if (playerIn.func_70093_af()) {
            // Shift click opens the GUI
            if (worldIn.field_72995_K) {
                MinigameMod.proxy.openGoldSpawnerGui(pos);
            }
            return true;
        }

        if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                // The mimic state is built the way placing the held item here would build it,
                // passing its metadata, facing and hit point, so for example a log keeps the
                // orientation it would have been placed with.
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                // A state of this same block is ignored, so the spawner never disguises itself as
                // itself, yet the click still counts as handled.
                if (targetState.func_177230_c() != this) {
                    spawner.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        }

        if (held.func_190926_b()) {
            if (worldIn.field_72995_K) {
                MinigameMod.proxy.openGoldSpawnerGui(pos);
            }
            return true;
        }

        // Non-block items in a non-sneaking hand are left to their own use.
        return false;
    }
}
