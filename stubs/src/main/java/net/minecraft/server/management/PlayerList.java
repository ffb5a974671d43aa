/* Stand-in for Minecraft's PlayerList: the players online, lookup by name, broadcasts and dimension changes. */
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    // getPlayers
    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    // getPlayerByUsername: names match ignoring case
    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : players) {
            if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    // getOnlinePlayerNames
    public String[] func_72369_d() {
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) names[i] = players.get(i).func_70005_c_();
        return names;
    }

    // sendMessage: to the server log and every player
    public void func_148539_a(ITextComponent message) {
        server.func_145747_a(message);
        for (EntityPlayerMP p : players) p.func_145747_a(message);
    }

    /** Logs the player in: listed online and placed into its world's entity and player lists. */
    public void hostAdd(EntityPlayerMP player) {
        players.add(player);
        enter(player.field_70170_p, player);
    }

    /** Moves the player into the dimension's world, where the teleporter places it. */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        WorldServer target = server.func_71218_a(dimension);
        leave(player.field_70170_p, player);
        player.field_71093_bK = dimension;
        player.field_70170_p = target;
        teleporter.func_180266_a(player, player.field_70177_z);
        enter(target, player);
    }

    private static void enter(World world, EntityPlayerMP player) {
        world.field_72996_f.add(player);
        world.field_73010_i.add(player);
    }

    private static void leave(World world, EntityPlayerMP player) {
        world.field_72996_f.remove(player);
        world.field_73010_i.remove(player);
    }
}
