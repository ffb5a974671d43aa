/*
 * Defines a camouflage-capable team spawn block. When a player places it and field_72995_K is
 * false, the code resolves or assigns the placer's team through TeamManager. It then tags the
 * TileEntityTeamSpawn at the position with that team, stores the position in MinigameWorldData,
 * and gives message, sound and particle feedback. Clicking it does nothing unless func_184812_l_
 * is true. In that case a click either opens the spawn GUI through the proxy where field_72995_K
 * is true, or copies a held block's placement state into the tile entity as its mimic.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.tileentity.TileEntityTeamSpawn;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class BlockTeamSpawn extends BlockCamo {
    public BlockTeamSpawn() {
        super(Material.field_151576_e);
        this.func_149663_c("team_spawn");
        this.setRegistryName("team_spawn");
        this.func_149647_a(MinigameMod.tabMinigame);
        this.func_149711_c(2.0f);
        this.func_149752_b(6000000.0f);
    }

    /**
     * Each block gets its own TileEntityTeamSpawn, which holds the team name and the mimic state
     * written by the two handlers below.
     */
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityTeamSpawn();
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
        
        // The work runs only when field_72995_K is false and the placer is a player, so team, tile
        // entity and world data are written once, on that side.
        if (!worldIn.field_72995_K && placer instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) placer;
            MinigameWorldData data = MinigameWorldData.get(worldIn);
            
            String team = TeamManager.getPlayerTeam(player);
            // A player without a team joins the first team whose spawn is unset. With Red stored
            // but not Blue, the player joins Blue. With both stored, or with no world data, Red is
            // used.
            if (team == null || team.isEmpty()) {
                if (data != null && data.getSpawn("Red") == null) {
                    team = "Red";
                } else if (data != null && data.getSpawn("Blue") == null) {
                    team = "Blue";
                } else {
                    team = "Red"; // Default
                }
                TeamManager.setPlayerTeam(player, team);
            }
            
            // If the tile entity is not a TileEntityTeamSpawn, nothing is stored and no feedback
            // is given, but a team chosen above stays assigned to the player.
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityTeamSpawn) {
                TileEntityTeamSpawn spawn = (TileEntityTeamSpawn) te;
                spawn.setTeamName(team);
                
                if (data != null) {
                    // The position is keyed by team name, the same key getSpawn is queried with
                    // above.
                    data.setSpawn(team, pos);
                }
                
                // Visual Feedback: action bar message via SPacketTitle
                TextFormatting teamColor = TeamManager.getTeamColor(team);
                // Only an EntityPlayerMP has the field_71135_a handler the title packet goes
                // through. The text carries the team's formatting code and the name in upper case,
                // so "blue" shows as BLUE.
                if (player instanceof EntityPlayerMP) {
                    ((EntityPlayerMP) player).field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.ACTIONBAR, new TextComponentString(teamColor + "★ " + team.toUpperCase() + " Team Spawn Set! ★")));
                }
                
                // Sound Feedback
                worldIn.func_184133_a(null, pos, SoundEvents.field_187802_ec, SoundCategory.BLOCKS, 0.8f, 1.2f);
                
                // Particles
                if (worldIn instanceof WorldServer) {
                    WorldServer ws = (WorldServer) worldIn;
                    // Any team other than Red, compared ignoring case, gets the blue triple, so a
                    // third team's particles look like Blue's.
                    float[] rgb = team.equalsIgnoreCase("Red") ? new float[]{1.0f, 0.2f, 0.2f} : new float[]{0.2f, 0.4f, 1.0f};
                    ws.func_175739_a(EnumParticleTypes.SPELL_INSTANT, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, 20, 0.3, 0.3, 0.3, 0.05);
                    // The offsets are the colour only with a count of 0, so the 15 particles are sent one at a time.
                    for (int i = 0; i < 15; i++) ws.func_175739_a(EnumParticleTypes.REDSTONE, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, 0, rgb[0], rgb[1], rgb[2], 1.0);
                }
            }
        }
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Returning false leaves the click unhandled so normal handling continues.
        if (!playerIn.func_184812_l_()) return false;
        
        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        
        if (te instanceof TileEntityTeamSpawn) {
            TileEntityTeamSpawn spawn = (TileEntityTeamSpawn) te;
            
            // When func_70093_af() is true, the GUI opens whatever is held, and true consumes the
            // click on both sides.
            if (playerIn.func_70093_af()) {
                // Open Team Spawn GUI
                if (worldIn.field_72995_K) {
                    com.renvivan.minigame.MinigameMod.proxy.openTeamSpawnGui(pos);
                }
                return true;
            } else {
                // Right click with block to set camouflage
                if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
                    if (!worldIn.field_72995_K) {
                        Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                        IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                        
                        // A spawn block cannot mimic itself. Nothing changes and no message is
                        // sent, yet the click still counts as handled.
                        if (targetState.func_177230_c() != this) {
                            spawn.setMimicState(targetState);
                            playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                        }
                    }
                    return true;
                } else if (held.func_190926_b()) {
                    // Open Team Spawn GUI if empty hand
                    if (worldIn.field_72995_K) {
                        com.renvivan.minigame.MinigameMod.proxy.openTeamSpawnGui(pos);
                    }
                    return true;
                }
            }
        }
        // Reached when the tile entity is missing or the held item is neither empty nor an
        // ItemBlock.
        return false;
    }

}
