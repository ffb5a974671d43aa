/* Stand-in for Minecraft's TextComponentString: a chat message holding literal text. */
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String func_150254_d() {
        // Minecraft appends a "§r" reset code to formatted text; this stub does not.
        return text;
    }

    @Override
    public String toString() {
        return "TextComponent{text='" + text + "'}";
    }
}
