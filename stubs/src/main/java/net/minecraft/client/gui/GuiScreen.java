/* Stand-in for Minecraft's GuiScreen: a screen with buttons and input callbacks, plus the host's hooks to draw and drive it. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    private static final int KEY_ESCAPE = 1;

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

    /** Attaches the screen to the client at the given size and lays it out afresh. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    /** Draws the buttons; subclasses draw their own parts first. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton button : field_146292_n) button.hostDraw(field_146289_q);
    }

    protected <T extends GuiButton> T func_189646_b(T button) {
        field_146292_n.add(button);
        return button;
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** ESC closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    /** A left click presses every enabled, visible button under the pointer. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        // Indexed, since a pressed button may rebuild the list.
        for (int i = 0; i < field_146292_n.size(); i++) {
            GuiButton button = field_146292_n.get(i);
            if (button.hostHit(mouseX, mouseY)) func_146284_a(button);
        }
    }

    protected void func_146286_b(int mouseX, int mouseY, int state) {
    }

    protected void func_146273_a(int mouseX, int mouseY, int clickedMouseButton, long timeSinceLastClick) {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    /** Darkens the whole screen behind the controls. */
    public void func_146276_q_() {
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xc0101010);
    }

    /** Everything one frame of this screen draws. */
    public List<String> hostDraw(int mouseX, int mouseY) {
        hostDrawn.clear();
        func_73863_a(mouseX, mouseY, 0f);
        return new ArrayList<>(hostDrawn);
    }

    /** One line per button ("button ID TEXT") and per text field ("field INDEX id ID: TEXT"). */
    public List<String> hostDescribe() {
        List<String> lines = new ArrayList<>();
        for (GuiButton b : field_146292_n) {
            lines.add("button " + b.field_146127_k + " " + FontRenderer.hostStrip(b.field_146126_j)
                    + (b.field_146124_l ? "" : " (disabled)") + (b.field_146125_m ? "" : " (hidden)"));
        }
        List<GuiTextField> fields = hostFields();
        for (int i = 0; i < fields.size(); i++) {
            GuiTextField f = fields.get(i);
            lines.add("field " + i + " id " + f.hostId() + ": " + f.func_146179_b() + (f.func_146206_l() ? " (focused)" : ""));
        }
        return lines;
    }

    /** Presses the button with this id as a click would; false when there is none or it is disabled or hidden. */
    public boolean hostClick(int buttonId) {
        for (GuiButton b : new ArrayList<>(field_146292_n)) {
            if (b.field_146127_k == buttonId && b.field_146124_l && b.field_146125_m) {
                try {
                    func_146284_a(b);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** Focuses text field number fieldIndex (as hostDescribe counts them) and types the text into the screen. */
    public void hostType(int fieldIndex, String text) {
        List<GuiTextField> fields = hostFields();
        GuiTextField target = fields.get(fieldIndex);
        for (GuiTextField f : fields) f.hostFocus(f == target);
        for (char c : text.toCharArray()) {
            hostKeyTyped(c, c == '\n' || c == '\r' ? 28 : c == '\b' ? 14 : 0);
        }
    }

    /** Presses one key by its LWJGL code, with the character that key types. */
    public void hostKey(int keyCode) {
        char c;
        switch (keyCode) {
            case KEY_ESCAPE: c = 27; break;
            case 14: c = '\b'; break;
            case 15: c = '\t'; break;
            case 28: c = '\r'; break;
            case 57: c = ' '; break;
            default: c = 0;
        }
        hostKeyTyped(c, keyCode);
    }

    /** A press and release of a mouse button at the point. */
    public void hostMouse(int x, int y, int button) {
        try {
            func_73864_a(x, y, button);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        func_146286_b(x, y, button);
    }

    private void hostKeyTyped(char c, int keyCode) {
        try {
            func_73869_a(c, keyCode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The screen's text fields, found in its own fields (also arrays and lists), subclass fields first. */
    private List<GuiTextField> hostFields() {
        List<GuiTextField> found = new ArrayList<>();
        for (Class<?> c = getClass(); c != GuiScreen.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(this);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
                if (value instanceof Iterable) {
                    for (Object o : (Iterable<?>) value) addField(found, o);
                } else {
                    addField(found, value);
                }
            }
        }
        return found;
    }

    private static void addField(List<GuiTextField> found, Object o) {
        if (!(o instanceof GuiTextField)) return;
        for (GuiTextField f : found) if (f == o) return;
        found.add((GuiTextField) o);
    }
}
