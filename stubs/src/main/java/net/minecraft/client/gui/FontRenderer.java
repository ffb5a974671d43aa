/* Stand-in for Minecraft's FontRenderer: every character is 6 px wide; drawing records the string in Gui.hostDrawn. */
package net.minecraft.client.gui;

public class FontRenderer {
    private static final int CHAR_WIDTH = 6;

    /** Text as shown, without the §x formatting codes. */
    static String hostStrip(String text) {
        return text == null ? "" : text.replaceAll("§.?", "");
    }

    public int hostWidth(String text) {
        return hostStrip(text).length() * CHAR_WIDTH;
    }

    /** An empty string puts nothing on screen, so it is not recorded. */
    public void hostDraw(String text, int x, int y) {
        String shown = hostStrip(text);
        if (!shown.isEmpty()) Gui.hostDrawn.add("text " + x + "," + y + " " + shown);
    }
}
