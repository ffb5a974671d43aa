/* Stand-in for Minecraft's SPacketTitle: a title, subtitle or action-bar text sent to one player. */
package net.minecraft.network.play.server;

import net.minecraft.util.text.ITextComponent;

public class SPacketTitle {
    public enum Type {
        TITLE, SUBTITLE, ACTIONBAR
    }

    private final Type type;
    private final ITextComponent message;

    public SPacketTitle(Type type, ITextComponent message) {
        this.type = type;
        this.message = message;
    }

    public Type hostType() {
        return type;
    }

    public ITextComponent hostText() {
        return message;
    }
}
