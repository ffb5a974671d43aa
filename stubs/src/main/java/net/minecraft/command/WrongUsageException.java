/* Stand-in for Minecraft's WrongUsageException: the message is the command's usage. */
package net.minecraft.command;

public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage, Object... args) {
        super(usage, args);
    }
}
