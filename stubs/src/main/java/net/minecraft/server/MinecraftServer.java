/* Stand-in for Minecraft's MinecraftServer: the worlds, players, scoreboard and commands of one running game. */
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class MinecraftServer implements ICommandSender {
    /** What the server console was sent, "chat: TEXT" without formatting codes. */
    public final List<String> hostReceived = new ArrayList<String>();
    private final File runDir;
    private final Scoreboard scoreboard = new Scoreboard();
    private final CommandHandler commandManager = new CommandHandler(this);
    private final PlayerList playerList = new PlayerList(this);

    // Dedicated or integrated makes no difference to the server itself here.
    public MinecraftServer(File runDir, boolean dedicated) {
        this.runDir = runDir;
    }

    public File hostRunDir() {
        return runDir;
    }

    public Scoreboard hostScoreboard() {
        return scoreboard;
    }

    // getCommandManager
    public CommandHandler func_71187_D() {
        return commandManager;
    }

    // getPlayerList
    public PlayerList func_184103_al() {
        return playerList;
    }

    // getWorld: loading the dimension when it is not loaded yet
    public WorldServer func_71218_a(int dimension) {
        WorldServer world = DimensionManager.getWorld(dimension);
        if (world == null) {
            DimensionManager.initDimension(dimension);
            world = DimensionManager.getWorld(dimension);
        }
        return world;
    }

    // getOnlinePlayerNames
    public String[] func_71213_z() {
        return playerList.func_72369_d();
    }

    // getDataDirectory
    public File func_71238_n() {
        return runDir;
    }

    // addScheduledTask: everything runs on one thread here, so at once
    public void func_152344_a(Runnable task) {
        task.run();
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        hostReceived.add("chat: " + message.func_150260_c().replaceAll("\u00a7.", ""));
    }

    // The console may run every command.
    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }

    @Override
    public World func_130014_f_() {
        return func_71218_a(0);
    }
}
