/* Stand-in for Minecraft's ITextComponent: a chat message. */
package net.minecraft.util.text;

public interface ITextComponent {
    // getUnformattedText: the text without its style (inline § codes stay, as in Minecraft)
    String func_150260_c();

    // getFormattedText: the text with § formatting codes
    String func_150254_d();
}
