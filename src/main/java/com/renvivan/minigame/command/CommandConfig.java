/*
 * Registers the /mgconfig server command, which lets a player in Creative mode open the minigame
 * configuration screen on their own client. The permission check admits Creative players outright
 * and otherwise needs operator level 2. Execution then turns away non-player senders and
 * non-Creative players with red chat messages, and only then sends a PacketOpenGui with id 0 to
 * that player over the mod's network channel.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketOpenGui;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandConfig extends CommandBase {

    @Override
    public String func_71517_b() {
        return "mgconfig";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/mgconfig";
    }

    @Override
    public int func_82362_a() {
        // Operator level required by the fallback in the permission check below when the sender is
        // not a Creative player.
        return 2;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        if (sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;
            if (player.func_184812_l_()) {
                return true; // always allow Creative players, regardless of OP level
            }
        }
        return super.func_184882_a(server, sender); // fall back to OP-level check
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The packet is addressed to an EntityPlayerMP, so console, command blocks and other
        // senders get a message instead.
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Only players can open the config GUI."));
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;

        // Passing the permission check as an operator is not enough here: a player outside
        // Creative is still refused.
        if (!player.func_184812_l_()) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You must be in Creative Mode to configure the minigame!"));
            return;
        }

        // Send a packet to the client to open the GUI
        MinigameMod.network.sendTo(new PacketOpenGui(0), player);
    }
}
