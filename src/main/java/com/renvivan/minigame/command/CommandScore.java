/*
 * Prints the score line of each configured team, as points out of ConfigHandler.winScore in the
 * team's colour, followed by whether MinigameMod.gameInProgress is set. Points are read from the
 * minigame data of the sender's own world. It runs on its own and is also called from /mg score.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.data.MinigameWorldData;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

public class CommandScore extends CommandBase {

    @Override
    public String func_71517_b() {
        return "score";
    }

    @Override
    public List<String> func_71514_a() {
        // These aliases reach the same command as "score".
        return Arrays.asList("scores", "standings");
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/score";
    }

    @Override
    public int func_82362_a() {
        return 0;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // Any sender may use it: the default check may refuse players who are not operators.
        return true;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        World world = sender.func_130014_f_();
        // The client side of the world returns without output, so only the server answers.
        if (world.field_72995_K) return;

        MinigameWorldData data = MinigameWorldData.get(world);
        if (data == null) {
            sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.RED + "Unable to access minigame scores."));
            return;
        }

        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.GOLD + "===== Minigame Scores ====="));
        // When no teams are configured, only the header and the status line are printed.
        if (com.renvivan.minigame.ConfigHandler.teams != null) {
            for (String team : com.renvivan.minigame.ConfigHandler.teams) {
                int pts = data.getPoints(team);
                net.minecraft.util.text.TextFormatting color = com.renvivan.minigame.TeamManager.getTeamColor(team);
                // For example, team Red with 3 points and a winScore of 10 shows "Red: 3 / 10
                // pts".
                sender.func_145747_a(new net.minecraft.util.text.TextComponentString(color + team + net.minecraft.util.text.TextFormatting.WHITE + ": " + net.minecraft.util.text.TextFormatting.YELLOW + pts + " / " + com.renvivan.minigame.ConfigHandler.winScore + " pts"));
            }
        }
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.GRAY + "Game status: " + (com.renvivan.minigame.MinigameMod.gameInProgress ? net.minecraft.util.text.TextFormatting.GREEN + "IN PROGRESS" : net.minecraft.util.text.TextFormatting.RED + "STOPPED")));
    }

    @Override
    public java.util.List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, net.minecraft.util.math.BlockPos targetPos) {
        // The command takes no arguments, so nothing is offered for completion.
        return java.util.Collections.emptyList();
    }
}
