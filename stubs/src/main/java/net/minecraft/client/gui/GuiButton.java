/* Stand-in for Minecraft's GuiButton: id, bounds and label of a clickable button. */
package net.minecraft.client.gui;

public class GuiButton extends Gui {
    public int field_146127_k;
    public int field_146128_h;
    public int field_146129_i;
    public int field_146120_f;
    public int field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    /** True when an enabled, visible button covers the point, i.e. a click there presses it. */
    boolean hostHit(int x, int y) {
        return field_146124_l && field_146125_m && x >= field_146128_h && y >= field_146129_i
                && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }

    /** The button face and its centred label; a disabled face is darker. */
    void hostDraw(FontRenderer font) {
        if (!field_146125_m) return;
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g,
                field_146124_l ? 0xff6f6f6f : 0xff303030);
        func_73732_a(font, field_146126_j, field_146128_h + field_146120_f / 2, field_146129_i + (field_146121_g - 8) / 2,
                field_146124_l ? 0xe0e0e0 : 0xa0a0a0);
    }
}
