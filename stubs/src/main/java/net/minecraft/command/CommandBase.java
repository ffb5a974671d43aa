/* Stand-in for Minecraft's CommandBase: defaults for a command (op level 4, no aliases) and tab completion helpers. */
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase implements ICommand {

    // getRequiredPermissionLevel
    public int func_82362_a() {
        return 4;
    }

    @Override
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
        return Collections.emptyList();
    }

    // getListOfStringsMatchingLastWord
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    // getListOfStringsMatchingLastWord: the possibilities starting with the last argument, ignoring case
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        // Empty args give an empty last word, so all possibilities match; vanilla reads the last
        // element without this check.
        String last = args.length == 0 ? "" : args[args.length - 1];
        List<String> out = new ArrayList<String>();
        for (Object o : possibilities) {
            String s = String.valueOf(o);
            // Vanilla retries ResourceLocation possibilities by their path when nothing matches;
            // this stub does not.
            if (s.regionMatches(true, 0, last, 0, last.length())) out.add(s);
        }
        return out;
    }
}
