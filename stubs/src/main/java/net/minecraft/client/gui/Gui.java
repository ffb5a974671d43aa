/* Stand-in for Minecraft's Gui: drawing helpers that record what was drawn instead of rendering it. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class Gui {
    /** What has been drawn since the host last cleared it: "text X,Y STRING" and "rect X1,Y1-X2,Y2 #AARRGGBB". */
    public static final List<String> hostDrawn = new ArrayList<>();

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        hostDrawn.add("rect " + left + "," + top + "-" + right + "," + bottom + " #" + String.format("%08x", color));
    }

    public void func_73731_b(FontRenderer font, String text, int x, int y, int color) {
        font.hostDraw(text, x, y);
    }

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {
        font.hostDraw(text, x - font.hostWidth(text) / 2, y);
    }
}
