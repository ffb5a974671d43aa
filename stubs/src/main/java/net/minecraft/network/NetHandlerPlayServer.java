/* Stand-in for Minecraft's NetHandlerPlayServer: a server player's connection; title packets become received lines. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketTitle;

public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    // sendPacket: titles, subtitles and action bar texts are recorded; other packets need no client here
    public void func_147359_a(Object packet) {
        if (packet instanceof SPacketTitle) {
            SPacketTitle title = (SPacketTitle) packet;
            if (title.hostText() != null) {
                field_147369_b.hostReceive(title.hostType().name().toLowerCase(), title.hostText());
            }
        }
    }

    // setPlayerLocation
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
    }
}
