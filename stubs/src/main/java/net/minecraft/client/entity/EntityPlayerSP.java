/* Stand-in for Minecraft's EntityPlayerSP: the client's own player; chat lines it sends go to the host. */
package net.minecraft.client.entity;

import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    /** Set by the launcher: delivers a chat line or command to the server as this player. */
    public static Consumer<String> hostChat;

    public EntityPlayerSP(World world, String name) {
        super(world, name);
    }

    public void func_71165_d(String message) {
        if (hostChat != null) hostChat.accept(message);
    }
}
