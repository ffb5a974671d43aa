/* Stand-in for Minecraft's ICommandSender: whoever runs a command (a player or the server). */
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    // getName
    String func_70005_c_();

    // sendMessage
    void func_145747_a(ITextComponent message);

    // canUseCommand
    boolean func_70003_b(int permLevel, String commandName);

    // getEntityWorld
    World func_130014_f_();
}
