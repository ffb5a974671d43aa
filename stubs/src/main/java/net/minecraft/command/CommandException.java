/* Stand-in for Minecraft's CommandException: a command failure whose message goes to the sender in red. */
package net.minecraft.command;

public class CommandException extends Exception {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    /** The message with its %s arguments filled in. */
    public String hostText() {
        try {
            return String.format(getMessage(), args);
        } catch (RuntimeException e) {
            return getMessage();
        }
    }
}
