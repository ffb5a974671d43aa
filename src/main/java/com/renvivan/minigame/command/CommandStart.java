/*
 * Starts a match in the sender's world. It first checks that every configured team has both a
 * spawn and a flag, and changes nothing if any is missing. It then places each team's flag block
 * and restores its saved tile data, resets the loaded KOTH hills and the shared active-hill order,
 * strips flag items from players in the sender's dimension and teleports players with a team to
 * their spawn. Last it sets MinigameMod.gameInProgress and broadcasts a start or countdown
 * message.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.data.MinigameWorldData;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CommandStart extends CommandBase {

    @Override
    public String func_71517_b() {
        return "start";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/start";
    }

    @Override
    public int func_82362_a() {
        // Level 2 is also applied when /mg start runs this class, because CommandMinigameHelp
        // checks this command's permission first.
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        World world = sender.func_130014_f_();
        if (world.field_72995_K) return;

        MinigameWorldData data = MinigameWorldData.get(world);
        if (data == null) {
            sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.RED + "Could not load Minigame data!"));
            return;
        }

        // The list is built per team, spawn first and then flag. With teams Red and Blue, where
        // Red lacks a flag and Blue lacks a spawn, the message is "Missing: Red Flag, Blue Spawn".
        StringBuilder missing = new StringBuilder();
        for (String team : com.renvivan.minigame.ConfigHandler.teams) {
            if (data.getSpawn(team) == null) {
                if (missing.length() > 0) missing.append(", ");
                missing.append(team).append(" Spawn");
            }
            if (data.getFlag(team) == null) {
                if (missing.length() > 0) missing.append(", ");
                missing.append(team).append(" Flag");
            }
        }

        if (missing.length() > 0) {
            sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.RED + "Cannot start game! Missing: " + missing));
            return;
        }

        // Place the flag blocks and restore their saved tile entity data
        for (String team : com.renvivan.minigame.ConfigHandler.teams) {
            BlockPos flagPos = data.getFlag(team);
            net.minecraft.nbt.NBTTagCompound flagData = data.getOriginalFlagData(team);
            if (flagPos != null) {
                // Flags 3 notify neighbours and send the change to clients. Any block already at
                // flagPos is replaced.
                world.func_180501_a(flagPos, com.renvivan.minigame.ModBlocks.teamFlag.func_176223_P(), 3);
                if (flagData != null) {
                    net.minecraft.tileentity.TileEntity te = world.func_175625_s(flagPos);
                    if (te != null) {
                        // The saved compound is loaded into the new tile entity, and its position
                        // is then reset to flagPos in case the compound holds another one. The
                        // entity is then marked changed, and a block update is sent so that
                        // clients receive the restored data.
                        te.func_145839_a(flagData);
                        te.func_174878_a(flagPos);
                        te.func_70296_d();
                        world.func_184138_a(flagPos, world.func_180495_p(flagPos), world.func_180495_p(flagPos), 3);
                    }
                }
            }
        }

        // Reset the loaded KOTH hills
        for (net.minecraft.tileentity.TileEntity te : world.field_147482_g) {
            if (te instanceof com.renvivan.minigame.tileentity.TileEntityKoth) {
                com.renvivan.minigame.tileentity.TileEntityKoth koth = (com.renvivan.minigame.tileentity.TileEntityKoth) te;
                koth.resetHill();
            }
        }
        // The field is static, so this reset to order 1 applies to every world, not only the
        // sender's.
        com.renvivan.minigame.tileentity.TileEntityKoth.currentActiveHillOrder = 1;

        // Clear Team Flags from all players' inventories in this dimension, then teleport them to their team spawns
        int tpCount = 0;
        int senderDim = world.field_73011_w.getDimension();
        // Only players whose dimension equals the sender's are changed. Players elsewhere keep
        // their flags and stay where they are.
        for (net.minecraft.entity.player.EntityPlayer player : world.func_175661_b(net.minecraft.entity.player.EntityPlayer.class, p -> p.field_71093_bK == senderDim)) {
            // Every slot index that the inventory reports is checked, and each stack of the flag
            // item is emptied.
            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                if (player.field_71071_by.func_70301_a(i).func_77973_b() == com.renvivan.minigame.ModItems.teamFlagItem) {
                    player.field_71071_by.func_70299_a(i, net.minecraft.item.ItemStack.field_190927_a);
                }
            }

            String team = com.renvivan.minigame.TeamManager.getPlayerTeam(player);
            // Players without a team, or whose team has no spawn, lose their flag items but are
            // not moved or counted.
            if (team != null && !team.isEmpty()) {
                BlockPos spawnPos = data.getSpawn(team);
                if (spawnPos != null) {
                    // The target is the block's centre, one block up. For example, spawn (10, 64,
                    // -5) sends the player to (10.5, 65.0, -4.5).
                    com.renvivan.minigame.adapter.FishLibAdapter.tp(player, spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o() + 1.0, spawnPos.func_177952_p() + 0.5);
                    tpCount++;
                }
            }
        }
        
        // The flag is set at once, even when a countdown is announced. tpCount is reported only in
        // the message without a countdown.
        com.renvivan.minigame.MinigameMod.gameInProgress = true;
        if (com.renvivan.minigame.ConfigHandler.countdownSeconds > 0) {
            com.renvivan.minigame.adapter.FishLibAdapter.say(net.minecraft.util.text.TextFormatting.GOLD + "[Minigame] Game starting in " + com.renvivan.minigame.ConfigHandler.countdownSeconds + " seconds!");
        } else {
            com.renvivan.minigame.adapter.FishLibAdapter.say(net.minecraft.util.text.TextFormatting.GREEN + "[Minigame] The game has started! " + tpCount + " players teleported to their bases. Fight!");
        }
    }
}
