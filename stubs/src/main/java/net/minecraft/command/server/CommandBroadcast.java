/* Stand-in for Minecraft's CommandBroadcast: vanilla /say, announcing "[sender] message" to everyone. */
package net.minecraft.command.server;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBroadcast extends CommandBase {
    @Override
    public String func_71517_b() {
        return "say";
    }

    @Override
    public int func_82362_a() {
        return 1;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/say <message ...>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0 || args[0].isEmpty()) throw new WrongUsageException(func_71518_a(sender));
        // Joins the words as plain text under the sender's name; vanilla expands selectors and
        // uses the display name.
        server.func_184103_al().func_148539_a(new TextComponentString("[" + sender.func_70005_c_() + "] " + String.join(" ", args)));
    }
}
