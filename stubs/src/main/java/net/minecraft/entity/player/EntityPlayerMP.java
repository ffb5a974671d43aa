/* Stand-in for Minecraft's EntityPlayerMP: a player on the server, with its connection and server. */
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_71133_b;
    // connection: packets sent through it land in hostReceived
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, name);
        this.field_71133_b = server;
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    @Override
    public MinecraftServer func_184102_h() {
        return field_71133_b;
    }

    // getServerWorld
    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }
}
