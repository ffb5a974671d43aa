/* Stand-in for Minecraft's CommandHandler: the server's commands by name and alias, run with permission checks and tab completion. */
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.server.CommandBroadcast;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandHandler {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    public CommandHandler(MinecraftServer server) {
        this.server = server;
        // Only /say is registered here; in vanilla the full command set is registered by
        // ServerCommandManager.
        func_71560_a(new CommandBroadcast());
    }

    // registerCommand: under its name and each alias not already taken
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) {
            // An alias already held by any key is skipped; vanilla lets a new alias replace
            // another command's alias and keeps only names.
            if (!commands.containsKey(alias)) commands.put(alias, command);
        }
        return command;
    }

    /** executeCommand: 1 when the command ran, 0 when it failed; failures are told to the sender in red. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        rawCommand = rawCommand.trim();
        if (rawCommand.startsWith("/")) rawCommand = rawCommand.substring(1);
        String[] words = rawCommand.split(" ");
        ICommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            error(sender, "Unknown command. Try /help for a list of commands");
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            error(sender, "You do not have permission to use this command.");
            return 0;
        }
        // This stub runs the command once and returns 1; vanilla expands player selectors and
        // returns the run count, and Forge first posts a cancellable CommandEvent.
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (WrongUsageException e) {
            error(sender, "Usage: " + e.hostText());
        } catch (CommandException e) {
            error(sender, e.hostText());
        } catch (RuntimeException e) {
            e.printStackTrace();
            error(sender, "An unknown error occurred while attempting to perform this command");
        }
        return 0;
    }

    /** getTabCompletions: command names for the first word, else what the command offers for its arguments. */
    public List<String> func_180524_a(ICommandSender sender, String input, BlockPos pos) {
        if (input.startsWith("/")) input = input.substring(1);
        String[] words = input.split(" ", -1);
        List<String> out = new ArrayList<String>();
        if (words.length == 1) {
            for (Map.Entry<String, ICommand> e : commands.entrySet()) {
                if (e.getKey().regionMatches(true, 0, words[0], 0, words[0].length()) && e.getValue().func_184882_a(server, sender)) {
                    out.add(e.getKey());
                }
            }
            return out;
        }
        ICommand command = commands.get(words[0]);
        if (command != null && command.func_184882_a(server, sender)) {
            out.addAll(command.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), pos));
        }
        return out;
    }

    private static void error(ICommandSender sender, String text) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + text));
    }
}
