/*
 * Lets a player give an online player a Visitor Pass item bound to the inviter's pocket dimension.
 * If the inviter is not currently in a pocket dimension, a dimension id is taken from the
 * overworld's minigame data. The pass is created with that id and the inviter's name, put into the
 * visitor's inventory or dropped, and both players get a chat message.
 */
package com.renvivan.minigame.command;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandPocketInvite extends CommandBase {

    @Override
    public String func_71517_b() {
        return "pocketinvite";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/pocketinvite <player>";
    }

    @Override
    public int func_82362_a() {
        // Level 0 lets any player invite. The check below still rejects non-player senders such as
        // the console.
        return 0;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Only players can use this command."));
            return;
        }

        // Only args[0] is read, and extra arguments are ignored.
        if (args.length < 1) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Usage: /pocketinvite <player>"));
            return;
        }

        EntityPlayerMP host = (EntityPlayerMP) sender;
        EntityPlayerMP visitor = server.func_184103_al().func_152612_a(args[0]);

        if (visitor == null) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Player '" + args[0] + "' was not found online."));
            return;
        }

        // Load the minigame data stored in the overworld
        net.minecraft.world.WorldServer overworld = server.func_71218_a(0);
        com.renvivan.minigame.data.MinigameWorldData data = com.renvivan.minigame.data.MinigameWorldData.get(overworld);
        // Without data the command stops without sending any message to the sender.
        if (data == null) return;

        // Host must either be in a pocket dimension already or get one assigned
        int hostDimID = host.field_71093_bK;
        if (!com.renvivan.minigame.dimension.PocketTeleporter.isPocketDimension(hostDimID)) {
            // The host's own id is passed to generateNextKeyDimensionID, which picks the
            // dimension. The host is not moved, only the id written into the pass changes.
            hostDimID = data.generateNextKeyDimensionID(host.func_110124_au());
        }

        // Generate the single-use Visitor Pass for the visitor
        ItemStack pass = com.renvivan.minigame.item.ItemVisitorJar.createPass(hostDimID, host.func_70005_c_());

        // Give it to the visitor's inventory or drop if inventory is full
        if (!visitor.func_191521_c(pass)) {
            // The pass is dropped near the visitor only when adding it to the inventory fails, so
            // it is never lost silently.
            visitor.func_71019_a(pass, false);
        }

        host.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Invited " + visitor.func_70005_c_() + " to your Pocket Dimension! A single-use Visitor Pass has been given to them."));
        visitor.func_145747_a(new TextComponentString(TextFormatting.GOLD + host.func_70005_c_() + TextFormatting.AQUA + " has invited you to their Pocket Dimension! Right-click the Visitor Pass in your inventory to enter!"));
    }

    @Override
    public java.util.List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, net.minecraft.util.math.BlockPos targetPos) {
        if (args.length == 1) {
            // Only the first argument completes, from the names of online players.
            return func_71530_a(args, server.func_71213_z());
        }
        return super.func_184883_a(server, sender, args, targetPos);
    }
}
