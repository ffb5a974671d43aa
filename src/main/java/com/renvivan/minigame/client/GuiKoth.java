/*
 * Shows a settings form for one capture-zone block at a fixed position, with four number fields
 * filled from that block's tile entity when it can be found. Typed keys go to the fields in turn,
 * and each edit is stripped back to digits when it no longer parses as an int. Save reads the four
 * numbers, sends them in a tagged compound to the server and closes the screen. Cancel and Escape
 * close without sending.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityKoth;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;

public class GuiKoth extends GuiScreen {

    /**
     * Set once at construction; used both to read the current values in setup and as the target of
     * the update packet on save.
     */
    private final BlockPos pos;
    private GuiTextField radiusField;
    private GuiTextField intervalField;
    private GuiTextField pointsField;
    private GuiTextField orderField;

    public GuiKoth(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        this.field_146292_n.clear();

        // Fallbacks shown when no world, position or tile entity is available; they match the
        // defaults used on save.
        int currentRadius = 3;
        int currentInterval = 20;
        int currentPoints = 1;
        int currentOrder = 0;

        // Each link is checked before the lookup, so opening the screen with no world loaded still
        // builds the form with the fallback values.
        if (this.field_146297_k != null && this.field_146297_k.field_71441_e != null && pos != null) {
            TileEntityKoth koth = (TileEntityKoth) this.field_146297_k.field_71441_e.func_175625_s(pos);
            if (koth != null) {
                currentRadius = koth.getCaptureRadius();
                currentInterval = koth.getPointInterval();
                currentPoints = koth.getPointsPerInterval();
                currentOrder = koth.getHillOrder();
            }
        }

        // Every field is 200 wide and starts at centerX - 100, so it is centred on the screen;
        // fields sit 40 pixels apart, starting at y 45.
        int centerX = this.field_146294_l / 2;

        radiusField = new GuiTextField(0, this.field_146289_q, centerX - 100, 45, 200, 18);
        // Setup reads from the tile entity each time it runs, so any unsaved text in the fields is
        // replaced by the block's stored values.
        radiusField.func_146180_a(String.valueOf(currentRadius));

        intervalField = new GuiTextField(1, this.field_146289_q, centerX - 100, 85, 200, 18);
        intervalField.func_146180_a(String.valueOf(currentInterval));

        pointsField = new GuiTextField(2, this.field_146289_q, centerX - 100, 125, 200, 18);
        pointsField.func_146180_a(String.valueOf(currentPoints));

        orderField = new GuiTextField(3, this.field_146289_q, centerX - 100, 165, 200, 18);
        orderField.func_146180_a(String.valueOf(currentOrder));

        // Save and Cancel share one row 30 pixels above the bottom, 10 pixels apart; their ids 100
        // and 101 are what the button handler checks.
        this.func_189646_b(new GuiButton(100, centerX - 105, this.field_146295_m - 30, 100, 20, "Save"));
        this.func_189646_b(new GuiButton(101, centerX + 5, this.field_146295_m - 30, 100, 20, "Cancel"));
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        if (radiusField != null) radiusField.func_146178_a();
        if (intervalField != null) intervalField.func_146178_a();
        if (pointsField != null) pointsField.func_146178_a();
        if (orderField != null) orderField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Fields are offered the key in a fixed order and the first that takes it ends handling,
        // so a key used by a field never reaches the Escape check.
        if (radiusField != null && radiusField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(radiusField);
            return;
        }
        if (intervalField != null && intervalField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(intervalField);
            return;
        }
        if (pointsField != null && pointsField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(pointsField);
            return;
        }
        if (orderField != null && orderField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(orderField);
            return;
        }

        // Only reached when no field took the key; closing passes null as the next screen.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Text that parses is left as typed, even with a leading minus. Otherwise every non-digit is
     * removed: "1a" becomes "1" and "-5x" becomes "5".
     */
    private void cleanIntField(GuiTextField field) {
        if (field == null) return;
        String text = field.func_146179_b();
        // An empty field is allowed while typing; on save it fails to parse and the default is
        // sent.
        if (!text.isEmpty()) {
            try {
                Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // Keep just digits
                field.func_146180_a(text.replaceAll("[^0-9]", ""));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (radiusField != null) radiusField.func_146192_a(mouseX, mouseY, mouseButton);
        if (intervalField != null) intervalField.func_146192_a(mouseX, mouseY, mouseButton);
        if (pointsField != null) pointsField.func_146192_a(mouseX, mouseY, mouseButton);
        if (orderField != null) orderField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 100) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("type", "koth");
            
            // Same defaults as setup, used for any field whose text is empty or not a valid int.
            int radius = 3;
            int interval = 20;
            int points = 1;
            int order = 0;

            if (radiusField != null) {
                try { radius = Integer.parseInt(radiusField.func_146179_b()); } catch (Exception ignored) {}
            }
            if (intervalField != null) {
                try { interval = Integer.parseInt(intervalField.func_146179_b()); } catch (Exception ignored) {}
            }
            if (pointsField != null) {
                try { points = Integer.parseInt(pointsField.func_146179_b()); } catch (Exception ignored) {}
            }
            if (orderField != null) {
                try { order = Integer.parseInt(orderField.func_146179_b()); } catch (Exception ignored) {}
            }

            // The key names, together with the "koth" type string, make up the layout the server
            // side reads from the packet.
            tag.func_74768_a("radius", radius);
            tag.func_74768_a("interval", interval);
            tag.func_74768_a("points", points);
            tag.func_74768_a("hillOrder", order);

            // The packet is sent before the screen closes, so the values go out even though the
            // form is discarded.
            MinigameMod.network.sendToServer(new PacketUpdateBlockConfig(this.pos, tag));
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 101) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int centerX = this.field_146294_l / 2;

        // Each label is drawn 12 pixels above its field, so the rows stay lined up with the
        // positions set in setup.
        this.func_73732_a(this.field_146289_q, "KOTH Capture Zone Configuration", centerX, 12, 0xFFFFFF);
        
        this.func_73731_b(this.field_146289_q, "Capture Radius (blocks)", centerX - 100, 33, 0xA0A0A0);
        if (radiusField != null) radiusField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Point Interval (ticks, 20 = 1 sec)", centerX - 100, 73, 0xA0A0A0);
        if (intervalField != null) intervalField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Points Per Interval", centerX - 100, 113, 0xA0A0A0);
        if (pointsField != null) pointsField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Hill Order (0 = Any order, 1 = First, 2 = Second...)", centerX - 100, 153, 0xA0A0A0);
        if (orderField != null) orderField.func_146194_f();

        // The parent draws the buttons last, on top of the labels and fields.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
