/*
 * A team flag block. When a player places it on the server side, it makes sure the placer has a
 * team, stamps that team on the tile entity, and records the flag in MinigameWorldData. It then
 * gives feedback: an action-bar title, a sound and coloured particles. Clicks are creative-only:
 * sneaking or an empty hand opens the flag GUI, and a held block item sets the camouflage.
 * Breaking by a player in another game mode is always reported as a removal.
 */
package com.renvivan.minigame.block;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.tileentity.TileEntityTeamFlag;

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

public class BlockTeamFlag extends BlockCamo {

    public BlockTeamFlag() {
        super(Material.field_151576_e);
        func_149663_c("team_flag");
        setRegistryName("team_flag");
        func_149647_a(MinigameMod.tabMinigame);
        func_149711_c(2.0F);
        func_149752_b(6000000.0F);
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityTeamFlag();
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, net.minecraft.entity.EntityLivingBase placer, ItemStack stack) {
        // The superclass placement logic runs first, so the tile entity already exists when it is
        // looked up below.
        super.func_180633_a(worldIn, pos, state, placer, stack);

        // Placement by non-player entities, and the client's copy of the event, skip all team
        // bookkeeping.
        if (!worldIn.field_72995_K && placer instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) placer;
            com.renvivan.minigame.data.MinigameWorldData data = com.renvivan.minigame.data.MinigameWorldData.get(worldIn);
            String team = com.renvivan.minigame.TeamManager.getPlayerTeam(player);
            
            // Assign the placer to a team if they have none yet
            if (team == null || team.isEmpty()) {
                // A team-less placer gets the first team with no recorded flag: Red, then Blue. If
                // both exist, or the world data is null, both tests fail and the placer falls back
                // to Red. For example, with only a Red flag recorded the placer joins Blue.
                if (data != null && data.getFlag("Red") == null) {
                    team = "Red";
                } else if (data != null && data.getFlag("Blue") == null) {
                    team = "Blue";
                } else {
                    team = "Red";
                }
                com.renvivan.minigame.TeamManager.setPlayerTeam(player, team);
            }

            net.minecraft.tileentity.TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityTeamFlag) {
                TileEntityTeamFlag flag = (TileEntityTeamFlag) te;
                // The team is set on the tile before the snapshot below, so whatever func_189515_b
                // puts into the compound is taken after the team is assigned.
                flag.setTeamName(team);
                
                // Record the flag in the world data
                if (data != null) {
                    net.minecraft.nbt.NBTTagCompound nbt = new net.minecraft.nbt.NBTTagCompound();
                    flag.func_189515_b(nbt);
                    // The world data keeps one entry per team name, storing the position and the
                    // compound. A second flag placed for the same team is passed to setFlag under
                    // the same key.
                    data.setFlag(team, pos, nbt);
                }

                net.minecraft.util.text.TextFormatting teamColor = 
                        com.renvivan.minigame.TeamManager.getTeamColor(team);
                
                // The title packet needs the server connection, which only EntityPlayerMP carries,
                // so other player types get no action-bar message.
                if (player instanceof net.minecraft.entity.player.EntityPlayerMP) {
                    ((net.minecraft.entity.player.EntityPlayerMP) player).field_71135_a.func_147359_a(new net.minecraft.network.play.server.SPacketTitle(
                        net.minecraft.network.play.server.SPacketTitle.Type.ACTIONBAR, 
                        new net.minecraft.util.text.TextComponentString(teamColor + "🚩 " + team.toUpperCase() + " Team Flag Placed! 🚩")
                    ));
                }

                // Dynamic Team Visuals
                worldIn.func_184133_a(null, pos, net.minecraft.init.SoundEvents.field_187802_ec, net.minecraft.util.SoundCategory.BLOCKS, 0.8f, 1.2f);
                
                if (worldIn instanceof net.minecraft.world.WorldServer) {
                    net.minecraft.world.WorldServer ws = (net.minecraft.world.WorldServer) worldIn;
                    // Burst of team color
                    float[] rgb = team.equalsIgnoreCase("Red") ? new float[]{1.0f, 0.2f, 0.2f} : new float[]{0.2f, 0.4f, 1.0f};
                    // Twenty instant-spell particles spread 0.3 on each axis around the block's
                    // centre column, 1.2 above its base.
                    ws.func_175739_a(net.minecraft.util.EnumParticleTypes.SPELL_INSTANT, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, 20, 0.3, 0.3, 0.3, 0.05);
                    // The three rgb components go in the offset slots of this call; they are the colour
                    // only with a count of 0, so the 15 particles are sent one at a time.
                    for (int i = 0; i < 15; i++) ws.func_175739_a(net.minecraft.util.EnumParticleTypes.REDSTONE, pos.func_177958_n() + 0.5, pos.func_177956_o() + 1.2, pos.func_177952_p() + 0.5, 0, rgb[0], rgb[1], rgb[2], 1.0);
                }
            }
        }
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Survival and adventure clicks are refused, so only creative players can configure the
        // flag.
        if (!playerIn.func_184812_l_()) return false;

        ItemStack held = playerIn.func_184586_b(hand);
        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityTeamFlag)) return false;
        TileEntityTeamFlag flag = (TileEntityTeamFlag) te;

        // Sneaking is tested first, so a sneaking player holding a block opens the GUI and never
        // changes the camouflage.
        if (playerIn.func_70093_af()) {
            // Shift click opens the GUI
            if (worldIn.field_72995_K) {
                MinigameMod.proxy.openTeamFlagGui(pos);
            }
            return true;
        }

        if (!held.func_190926_b() && held.func_77973_b() instanceof ItemBlock) {
            if (!worldIn.field_72995_K) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                IBlockState targetState = block.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, held.func_77960_j(), playerIn, hand);
                // Choosing this flag block as its own disguise is ignored, but the click is still
                // consumed.
                if (targetState.func_177230_c() != this) {
                    flag.setMimicState(targetState);
                    playerIn.func_145747_a(new TextComponentString("Camouflage set to: " + block.func_149732_F()));
                }
            }
            return true;
        }

        // Empty hand opens the GUI
        if (held.func_190926_b()) {
            if (worldIn.field_72995_K) {
                MinigameMod.proxy.openTeamFlagGui(pos);
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
        // The superclass removal always runs first, as the left operand. For a player not in
        // creative mode the result is then true even if that call returned false.
        return super.removedByPlayer(state, world, pos, player, willHarvest) || !player.func_184812_l_();
    }
}
