/* Stand-in for Forge's MessageContext: the receiving side and, on the server, the sender's connection. */
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    /** The sending player's connection; only set for messages handled on the server. */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
