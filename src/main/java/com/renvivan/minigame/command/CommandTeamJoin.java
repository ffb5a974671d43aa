/*
 * A command open to any player for joining a team, leaving it or opening the team GUI. Only player
 * senders are accepted. While a game is running, a change of team is refused unless the player is
 * in creative mode or passes the level-2 permission check. Without an argument, a packet tells
 * this player's client to open the GUI. "leave" or "none" sets the team to an empty name, and any
 * other argument goes to TeamManager.setPlayerTeam, whose boolean result chooses between a
 * confirmation and an error that lists the configured teams. Tab completion offers "leave" and the
 * configured team names.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.network.PacketOpenGui;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandTeamJoin extends CommandBase {

    @Override
    public String func_71517_b() { 
        return "tj"; 
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/tj <team_name> or /tj leave";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("teamjoin");
    }

    @Override
    public int func_82362_a() {
        // 권한 레벨 0: 누구나 입력 가능
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Senders such as the console get only this message, because everything below acts on a
        // player.
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("Only players can join teams."));
            return;
        }

        EntityPlayer player = (EntityPlayer) sender;

        // 게임 진행 중에는 창조 모드나 OP가 아니면 팀을 바꿀 수 없습니다.
        if (com.renvivan.minigame.MinigameMod.gameInProgress && !player.func_184812_l_() && !sender.func_70003_b(2, this.func_71517_b())) {
            sender.func_145747_a(new TextComponentString(net.minecraft.util.text.TextFormatting.RED + "You cannot change teams while a game is in progress!"));
            return;
        }

        if (args.length < 1) {
            // 인자 없이 '/tj' 만 치면 GUI 초기화면으로 즉시 열기
            com.renvivan.minigame.MinigameMod.network.sendTo(new PacketOpenGui(1), (net.minecraft.entity.player.EntityPlayerMP) player);
            return;
        }

        String input = args[0];

        // The match ignores case, so "LEAVE" also works; a team whose name is "leave" or "none"
        // can therefore never be joined through this command.
        if (input.equalsIgnoreCase("leave") || input.equalsIgnoreCase("none")) {
            TeamManager.setPlayerTeam(player, ""); 
            sender.func_145747_a(new TextComponentString(net.minecraft.util.text.TextFormatting.GREEN + "You left your team."));
            return;
        }

        // 입력받은 팀이 유효한지 확인 후 가입
        boolean success = TeamManager.setPlayerTeam(player, input);

        if (success) {
            String team = TeamManager.getPlayerTeam(player);
            net.minecraft.util.text.TextFormatting color = TeamManager.getTeamColor(team);
            player.func_145747_a(new TextComponentString(net.minecraft.util.text.TextFormatting.GREEN + "You joined team: " + color + team));
        } else {
            sender.func_145747_a(new TextComponentString(net.minecraft.util.text.TextFormatting.RED + "Invalid team: " + input));
            // The configured team array may be null or empty, and in that case only the error line
            // is sent.
            if (com.renvivan.minigame.ConfigHandler.teams != null && com.renvivan.minigame.ConfigHandler.teams.length > 0) {
                sender.func_145747_a(new TextComponentString(net.minecraft.util.text.TextFormatting.GRAY + "Available teams: " + String.join(", ", com.renvivan.minigame.ConfigHandler.teams)));
            }
        }
    }

    @Override
    public java.util.List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @javax.annotation.Nullable net.minecraft.util.math.BlockPos targetPos) {
        // For the first argument, builds "leave" plus every configured team name and keeps only
        // the entries that match what has been typed so far; every later argument falls back to
        // the default completion.
        if (args.length == 1) {
            java.util.List<String> list = new java.util.ArrayList<>();
            list.add("leave"); // Allow leaving the team
            if (com.renvivan.minigame.ConfigHandler.teams != null) {
                list.addAll(java.util.Arrays.asList(com.renvivan.minigame.ConfigHandler.teams));
            }
            return net.minecraft.command.CommandBase.func_175762_a(args, list);
        }
        return super.func_184883_a(server, sender, args, targetPos);
    }
}
