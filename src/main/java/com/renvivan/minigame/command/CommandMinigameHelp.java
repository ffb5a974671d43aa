/*
 * Handles the /mg command: with no argument or "help" it prints a command list, otherwise it
 * dispatches on the first argument, case-insensitively. The start and stop cases create the
 * CommandStart and CommandStop objects and run them after their own permission checks. The score
 * case runs CommandScore with no checks, and reload asks ConfigHandler to reload. The give, title
 * and effect cases require level 2, parse their arguments once and pass a per-player action to
 * executeTargetCommand, which resolves "all", "team:Name" or one player name into a list of online
 * players. The team case goes to handleTeamSubcommand, which reads and changes assignments through
 * TeamManager and ConfigHandler.teams.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.adapter.FishLibAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandMinigameHelp extends CommandBase {

    /**
     * Red text marks refusals and failures; success() and info() below differ only in colour
     * (green and gray).
     */
    private void error(ICommandSender sender, String msg) {
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.RED + msg));
    }

    private void success(ICommandSender sender, String msg) {
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.GREEN + msg));
    }

    private void info(ICommandSender sender, String msg) {
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.GRAY + msg));
    }

    @Override
    public String func_71517_b() { return "mg"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        // Only text: the subcommands actually accepted are the cases of the switch in the execute
        // method below.
        return "/mg <start|stop|score|give|title|effect|team|reload|help>";
    }

    @Override
    public int func_82362_a() { return 0; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // An empty argument array and an explicit "help" both print the full list and stop.
        if (args.length < 1 || args[0].equalsIgnoreCase("help")) {
            showHelp(sender);
            return;
        }

        // Lower-casing makes "START", "Start" and "start" all reach the same case.
        String sub = args[0].toLowerCase();
        switch (sub) {
            case "start":
                CommandStart start = new CommandStart();
                // This applies CommandStart's own permission rule before running it, so /mg start
                // carries the same requirement as that command even though /mg itself needs level
                // 0.
                if (!start.func_184882_a(server, sender)) {
                    error(sender, "You do not have permission to use /mg start.");
                    return;
                }
                // An empty array is passed, so any words after "start" are dropped.
                start.func_184881_a(server, sender, new String[0]);
                break;
            case "stop":
                CommandStop stop = new CommandStop();
                if (!stop.func_184882_a(server, sender)) {
                    error(sender, "You do not have permission to use /mg stop.");
                    return;
                }
                stop.func_184881_a(server, sender, new String[0]);
                break;
            // Both spellings reach CommandScore, and no permission is checked here.
            case "score":
            case "scores":
                new CommandScore().func_184881_a(server, sender, new String[0]);
                break;
            case "reload":
                // The same level-2 check with the name "mg" guards reload, give, title, effect and
                // team changes.
                if (!sender.func_70003_b(2, "mg")) {
                    error(sender, "You do not have permission to use /mg reload.");
                    return;
                }
                com.renvivan.minigame.ConfigHandler.reload();
                success(sender, "Minigame configuration reloaded.");
                break;
            case "give":
                if (!sender.func_70003_b(2, "mg")) {
                    error(sender, "You do not have permission to use /mg give.");
                    return;
                }
                if (args.length < 3) {
                    info(sender, "Usage: /mg give <player|team:Name|all> <item_id> [count]");
                    return;
                }
                // The lambda runs once for each resolved player. A count that does not parse keeps
                // 1, so "/mg give all diamond x" gives one item to each player.
                executeTargetCommand(server, sender, args[1], (player) -> {
                    String item = args[2];
                    int count = 1;
                    if (args.length >= 4) {
                        try { count = Integer.parseInt(args[3]); } catch (Exception ignored) {}
                    }
                    FishLibAdapter.give(player, item, count);
                });
                // This success message is sent even when the target matched no online player.
                success(sender, "Gave items to target: " + args[1]);
                break;
            case "title":
                if (!sender.func_70003_b(2, "mg")) {
                    error(sender, "You do not have permission to use /mg title.");
                    return;
                }
                if (args.length < 3) {
                    info(sender, "Usage: /mg title <player|team:Name|all> <title_text> [subtitle_text]");
                    return;
                }
                // Only args[2] and args[3] are used, because arguments are split on spaces. For
                // example, "/mg title all Hello World" shows the gold title "Hello" with the
                // yellow subtitle "World". This case sends no confirmation to the sender.
                String titleText = net.minecraft.util.text.TextFormatting.GOLD + args[2];
                String subText = (args.length >= 4) ? net.minecraft.util.text.TextFormatting.YELLOW + args[3] : "";
                executeTargetCommand(server, sender, args[1], (player) -> {
                    FishLibAdapter.title(player, titleText, subText);
                });
                break;
            case "effect":
                if (!sender.func_70003_b(2, "mg")) {
                    error(sender, "You do not have permission to use /mg effect.");
                    return;
                }
                if (args.length < 3) {
                    info(sender, "Usage: /mg effect <player|team:Name|all> <effect_id> [durationTicks] [amplifier]");
                    return;
                }
                String effectId = args[2];
                // The defaults are 200 ticks and amplifier 0. Each value is replaced only when its
                // argument parses as an int, so "/mg effect all speed abc 2" keeps 200 ticks and
                // uses amplifier 2.
                int duration = 200;
                int amp = 0;
                if (args.length >= 4) {
                    try { duration = Integer.parseInt(args[3]); } catch (Exception ignored) {}
                }
                if (args.length >= 5) {
                    try { amp = Integer.parseInt(args[4]); } catch (Exception ignored) {}
                }
                // duration and amp are reassigned above, so the lambda needs these final copies.
                final int fDur = duration;
                final int fAmp = amp;
                executeTargetCommand(server, sender, args[1], (player) -> {
                    FishLibAdapter.effect(player, effectId, fDur, fAmp);
                });
                success(sender, "Applied effect to target: " + args[1]);
                break;
            case "team":
                handleTeamSubcommand(server, sender, args);
                break;
            default:
                showHelp(sender);
                break;
        }
    }

    /**
     * It builds the whole target list before running the action, then calls the action once per
     * player. An unknown player name or a team with no online members yields an empty list and no
     * message.
     */
    private void executeTargetCommand(MinecraftServer server, ICommandSender sender, String targetSpec, java.util.function.Consumer<EntityPlayerMP> action) {
        List<EntityPlayerMP> targets = new ArrayList<>();
        if (targetSpec.equalsIgnoreCase("all")) {
            // "all" is matched without regard to case and takes every player in the server's
            // player list.
            targets.addAll(server.func_184103_al().func_181057_v());
        } else if (targetSpec.toLowerCase().startsWith("team:")) {
            // The prefix test is case-insensitive. substring(5) keeps the text after "team:" as
            // typed, and the comparison below ignores case, so "TEAM:red" matches players on team
            // "Red".
            String teamName = targetSpec.substring(5);
            for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                if (com.renvivan.minigame.TeamManager.getPlayerTeam(p).equalsIgnoreCase(teamName)) {
                    targets.add(p);
                }
            }
        } else {
            EntityPlayerMP p = server.func_184103_al().func_152612_a(targetSpec);
            if (p != null) {
                targets.add(p);
            }
        }

        for (EntityPlayerMP p : targets) {
            action.accept(p);
        }
    }

    /**
     * A single argument after "team" is the action (set, clear or list). The player is args[2]
     * and, for set, the team is args[3].
     */
    private void handleTeamSubcommand(MinecraftServer server, ICommandSender sender, String[] args) {
        if (args.length < 2) {
            info(sender, "Usage: /mg team <set|clear|list> [player] [team]");
            return;
        }
        String sub = args[1].toLowerCase();
        // Listing teams is the only team action allowed without the level-2 permission, so it is
        // handled before that check.
        if (sub.equals("list")) {
            info(sender, "Registered Teams: " + String.join(", ", com.renvivan.minigame.ConfigHandler.teams));
            return;
        }
        
        if (!sender.func_70003_b(2, "mg")) {
            error(sender, "You do not have permission to modify player teams.");
            return;
        }
        
        if (args.length < 3) {
            error(sender, "Usage: /mg team " + sub + " <player> [team]");
            return;
        }
        
        // The player must be online and is looked up by exact name.
        EntityPlayerMP target = server.func_184103_al().func_152612_a(args[2]);
        if (target == null) {
            error(sender, "Player '" + args[2] + "' not found.");
            return;
        }
        
        // After a valid player, an action other than clear or set reaches neither branch and sends
        // no message.
        if (sub.equals("clear")) {
            // Clearing stores an empty team name instead of removing the entry.
            com.renvivan.minigame.TeamManager.setPlayerTeam(target, "");
            success(sender, "Cleared team for " + target.func_70005_c_());
        } else if (sub.equals("set")) {
            if (args.length < 4) {
                error(sender, "Usage: /mg team set <player> <team>");
                return;
            }
            String team = args[3];
            // setPlayerTeam reports through its return value whether the name was accepted. On
            // false, the player's team is left as TeamManager leaves it, and the sender is told
            // the team is invalid.
            if (com.renvivan.minigame.TeamManager.setPlayerTeam(target, team)) {
                success(sender, "Set " + target.func_70005_c_() + "'s team to " + team);
            } else {
                error(sender, "Invalid team '" + team + "'.");
            }
        }
    }

    /**
     * The text is fixed and not generated from the switch, so add a line here when adding a
     * subcommand. It also lists commands that this class does not handle.
     */
    private void showHelp(ICommandSender sender) {
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.GOLD + "========== Epik Minigame Commands =========="));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg start " + net.minecraft.util.text.TextFormatting.WHITE + "- Start minigame match & teleport teams to base"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg stop " + net.minecraft.util.text.TextFormatting.WHITE + "- Stop active minigame match"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg score " + net.minecraft.util.text.TextFormatting.WHITE + "- View current team scores & game status"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /tj <team> " + net.minecraft.util.text.TextFormatting.WHITE + "- Join a team or open team selection menu"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mgconfig " + net.minecraft.util.text.TextFormatting.WHITE + "- Open minigame configuration GUI"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /pocketinvite <player> " + net.minecraft.util.text.TextFormatting.WHITE + "- Invite player to your Pocket Dimension"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mgedit " + net.minecraft.util.text.TextFormatting.WHITE + "- Open world editing tools"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg give <target> <item> [count] " + net.minecraft.util.text.TextFormatting.WHITE + "- Give item to target"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg title <target> <title> [sub] " + net.minecraft.util.text.TextFormatting.WHITE + "- Send screen title"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg effect <target> <effect> [dur] [amp] " + net.minecraft.util.text.TextFormatting.WHITE + "- Apply potion effect"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg team set|clear|list " + net.minecraft.util.text.TextFormatting.WHITE + "- Manage player teams"));
        sender.func_145747_a(new net.minecraft.util.text.TextComponentString(net.minecraft.util.text.TextFormatting.AQUA + "• /mg reload " + net.minecraft.util.text.TextFormatting.WHITE + "- Reload minigame config file"));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        // Completion depends on how many arguments have been typed. The candidates are filtered
        // against the last, partly typed word.
        if (args.length == 1) {
            return func_71530_a(args, "start", "stop", "score", "give", "title", "effect", "team", "reload", "help");
        } else if (args.length == 2 && (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("title") || args[0].equalsIgnoreCase("effect"))) {
            // The second argument of give, title or effect offers "all", one "team:<name>" per
            // configured team (skipped when teams is null), and every online player name, in that
            // order.
            List<String> targets = new ArrayList<>();
            targets.add("all");
            if (com.renvivan.minigame.ConfigHandler.teams != null) {
                for (String t : com.renvivan.minigame.ConfigHandler.teams) {
                    targets.add("team:" + t);
                }
            }
            targets.addAll(java.util.Arrays.asList(server.func_184103_al().func_72369_d()));
            return func_175762_a(args, targets);
        } else if (args.length == 2 && args[0].equalsIgnoreCase("team")) {
            return func_71530_a(args, "set", "clear", "list");
        } else if (args.length == 3 && args[0].equalsIgnoreCase("team")) {
            // The third argument of any team action offers online player names, whichever action
            // was typed.
            return func_71530_a(args, server.func_184103_al().func_72369_d());
        } else if (args.length == 4 && args[0].equalsIgnoreCase("team") && args[1].equalsIgnoreCase("set")) {
            // The team name is completed only for "set", from the configured team list.
            return func_71530_a(args, com.renvivan.minigame.ConfigHandler.teams);
        }
        return Collections.emptyList();
    }
}
