/* Stand-in for Minecraft's GuiTextField: a one-line text box with focus and a length limit; typing appends at the end. */
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private static final int KEY_BACKSPACE = 14;

    private final int id;
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.id = id;
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int hostId() {
        return id;
    }

    public void hostFocus(boolean focus) {
        focused = focus;
    }

    public String func_146179_b() {
        return text;
    }

    /** Text longer than the limit is cut to it. */
    public void func_146180_a(String newText) {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
    }

    public boolean func_146206_l() {
        return focused;
    }

    /** Cursor blink tick: nothing blinks in the recorded drawing, so there is nothing to advance. */
    public void func_146178_a() {
    }

    /** A click focuses the box when inside it and unfocuses it otherwise; returns whether it was inside. */
    public boolean func_146192_a(int mouseX, int mouseY, int button) {
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        focused = inside;
        return inside;
    }

    /**
     * Only a focused box takes keys: backspace deletes the last character, a printable character is
     * appended while under the limit. Returns whether the key was consumed, so ESC and Enter fall through.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) return false;
        if (keyCode == KEY_BACKSPACE) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        // Control characters, DEL and the formatting sign cannot be typed into chat or boxes.
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '§') {
            if (text.length() < maxLength) text = text + typedChar;
            return true;
        }
        return false;
    }

    /** Border, black inside and the text. */
    public void func_146194_f() {
        func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xffa0a0a0);
        func_73734_a(x, y, x + width, y + height, 0xff000000);
        func_73731_b(font, text, x + 4, y + (height - 8) / 2, 0xe0e0e0);
    }
}
