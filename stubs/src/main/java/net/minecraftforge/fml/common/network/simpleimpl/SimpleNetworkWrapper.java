/* Stand-in for Forge's SimpleNetworkWrapper: delivers messages between the server and the one local client through their bytes. */
package net.minecraftforge.fml.common.network.simpleimpl;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    /** The server player the single-player client belongs to; null (or null result) on a dedicated server. */
    public static Supplier<EntityPlayerMP> hostClientPlayer;
    /** Receives "packet <Class> -> client/server" for each delivery, when set. */
    public static Consumer<String> hostLog;

    private final String name;
    /** Handler class per message class, one map per receiving side. */
    private final Map<Side, Map<Class<?>, Class<?>>> handlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
        handlers.put(Side.CLIENT, new HashMap<>());
        handlers.put(Side.SERVER, new HashMap<>());
    }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        handlers.get(side).put(message, handler);
    }

    /** Reaches the player only when it is the local client's player. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        EntityPlayerMP client = clientPlayer();
        if (client != null && client == player) deliver(message, Side.CLIENT, client);
    }

    /** Runs the server handler as the local client's player. */
    public void sendToServer(IMessage message) {
        EntityPlayerMP client = clientPlayer();
        if (client != null) deliver(message, Side.SERVER, client);
    }

    private static EntityPlayerMP clientPlayer() {
        return hostClientPlayer == null ? null : hostClientPlayer.get();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver(IMessage message, Side to, EntityPlayerMP player) {
        Class<?> handlerClass = handlers.get(to).get(message.getClass());
        if (handlerClass == null) return; // nothing handles it on that side: dropped
        if (hostLog != null) {
            hostLog.accept("packet " + message.getClass().getSimpleName() + " -> " + (to == Side.CLIENT ? "client" : "server"));
        }
        // The receiver gets its own copy rebuilt from the bytes, as over a real connection.
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        IMessage copy = (IMessage) create(message.getClass());
        copy.fromBytes(buf);
        IMessageHandler handler = (IMessageHandler) create(handlerClass);
        MessageContext ctx = new MessageContext(to == Side.SERVER ? player.field_71135_a : null, to);
        IMessage reply = handler.onMessage(copy, ctx);
        if (reply != null) deliver(reply, to == Side.CLIENT ? Side.SERVER : Side.CLIENT, player);
    }

    private Object create(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + type.getName() + " on channel " + name, e);
        }
    }
}
