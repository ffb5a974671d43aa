/*
 * Edits a capture point's settings on the client. Setup reads the TileEntityCapturePoint at pos,
 * if the tile there is one, into four text fields and the isPermanent flag. The key handler strips
 * non-digits from the two numeric fields as the user types. Save parses the fields, packs them
 * with a "type" of "capture_point" into an NBTTagCompound and sends a PacketUpdateBlockConfig
 * before closing. The permanent toggle changes only isPermanent and its button label until Save is
 * pressed.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityCapturePoint;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;

public class GuiCapturePoint extends GuiScreen {
    private final BlockPos pos;
    private GuiTextField radiusField;
    private GuiTextField orderField;
    private GuiTextField commandField;
    private GuiTextField luaField;
    /**
     * Starts true, is overwritten from the tile entity in setup, and is flipped by button 200. Its
     * value at Save time is what the packet carries.
     */
    private boolean isPermanent = true;

    public GuiCapturePoint(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        this.field_146292_n.clear();

        // These defaults are used when the tile at pos is missing or of another type, and they
        // match Save's fallbacks of 3 and 0.
        int currentRadius = 3;
        int currentOrder = 0;
        String currentCommand = "";
        String currentLua = "";

        if (this.field_146297_k != null && this.field_146297_k.field_71441_e != null && this.pos != null) {
            net.minecraft.tileentity.TileEntity tile = this.field_146297_k.field_71441_e.func_175625_s(this.pos);
            // The instanceof check means a different tile at pos leaves the defaults in place
            // rather than failing the cast.
            if (tile instanceof TileEntityCapturePoint) {
                TileEntityCapturePoint te = (TileEntityCapturePoint) tile;
                currentRadius = te.getCaptureRadius();
                currentOrder = te.getPointOrder();
                isPermanent = te.isPermanent();
                currentCommand = te.getCaptureCommand() != null ? te.getCaptureCommand() : "";
                currentLua = te.getCaptureLua() != null ? te.getCaptureLua() : "";
            }
        }

        int centerX = this.field_146294_l / 2;

        // Radius input
        this.radiusField = new GuiTextField(0, this.field_146289_q, centerX - 100, 35, 200, 18);
        this.radiusField.func_146180_a(String.valueOf(currentRadius));

        // Order input
        this.orderField = new GuiTextField(1, this.field_146289_q, centerX - 100, 75, 200, 18);
        this.orderField.func_146180_a(String.valueOf(currentOrder));

        // Capture Command input
        this.commandField = new GuiTextField(2, this.field_146289_q, centerX - 100, 115, 200, 18);
        // The command and Lua fields get caps of 256 and 1024 through func_146203_f; radius and
        // order get none.
        this.commandField.func_146203_f(256);
        this.commandField.func_146180_a(currentCommand);

        // Capture Lua input
        this.luaField = new GuiTextField(3, this.field_146289_q, centerX - 100, 155, 200, 18);
        this.luaField.func_146203_f(1024);
        this.luaField.func_146180_a(currentLua);

        // Permanent Toggle button
        this.func_189646_b(new GuiButton(200, centerX - 100, 180, 200, 18, getPermanentButtonText()));

        // Save/Cancel buttons
        this.func_189646_b(new GuiButton(100, centerX - 105, this.field_146295_m - 28, 100, 20, "Save"));
        this.func_189646_b(new GuiButton(101, centerX + 5, this.field_146295_m - 28, 100, 20, "Cancel"));
    }

    private String getPermanentButtonText() {
        // Shared by setup and the toggle handler, so both produce the same wording for the same
        // flag.
        return "Capture Mode: " + (isPermanent ? "Permanent (1-time cap)" : "Recapturable (TF2 style)");
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        if (this.radiusField != null) this.radiusField.func_146178_a();
        if (this.orderField != null) this.orderField.func_146178_a();
        if (this.commandField != null) this.commandField.func_146178_a();
        if (this.luaField != null) this.luaField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // A field that takes the key is cleaned right away, so radius and order never hold stray
        // letters for long. Command and Lua text is left as typed.
        if (this.radiusField != null && this.radiusField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(this.radiusField);
            return;
        }
        if (this.orderField != null && this.orderField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(this.orderField);
            return;
        }
        if (this.commandField != null && this.commandField.func_146201_a(typedChar, keyCode)) {
            return;
        }
        if (this.luaField != null && this.luaField.func_146201_a(typedChar, keyCode)) {
            return;
        }
        // This is reached only when no field took the key.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Text that parses is left as is. Otherwise every non-digit is removed, so "12a" becomes "12"
     * and "abc" becomes empty, while "-5" parses and keeps its sign. Empty text is skipped, so a
     * cleared field stays empty.
     */
    private void cleanIntField(GuiTextField field) {
        if (field == null) return;
        String txt = field.func_146179_b();
        if (!txt.isEmpty()) {
            try {
                Integer.parseInt(txt);
            } catch (NumberFormatException e) {
                field.func_146180_a(txt.replaceAll("[^0-9]", ""));
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Every text field sees each click after the superclass handles it.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (this.radiusField != null) this.radiusField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.orderField != null) this.orderField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.commandField != null) this.commandField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.luaField != null) this.luaField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Button 200 toggles the mode, 100 saves and closes, and 101 closes without sending.
        if (button.field_146127_k == 200) {
            isPermanent = !isPermanent;
            button.field_146126_j = getPermanentButtonText();
        } else if (button.field_146127_k == 100) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("type", "capture_point");
            
            int radius = 3;
            int order = 0;
            
            if (this.radiusField != null) {
                // An empty field fails to parse, so Save sends radius 3 or order 0 rather than
                // rejecting the input.
                try { radius = Integer.parseInt(this.radiusField.func_146179_b()); } catch (Exception ignored) {}
            }
            if (this.orderField != null) {
                try { order = Integer.parseInt(this.orderField.func_146179_b()); } catch (Exception ignored) {}
            }

            tag.func_74768_a("radius", radius);
            tag.func_74768_a("pointOrder", order);
            tag.func_74757_a("permanent", isPermanent);
            // Command and Lua text are trimmed before sending, and an absent field sends an empty
            // string.
            tag.func_74778_a("captureCommand", commandField != null ? commandField.func_146179_b().trim() : "");
            tag.func_74778_a("captureLua", luaField != null ? luaField.func_146179_b().trim() : "");

            // GuiGoldSpawner sends the same packet class, with a "type" of "spawner" in place of
            // "capture_point".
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

        this.func_73732_a(this.field_146289_q, "Capture Point Configuration", centerX, 10, 0xFFFFFF);

        this.func_73731_b(this.field_146289_q, "Capture Radius (blocks)", centerX - 100, 24, 0xA0A0A0);
        if (this.radiusField != null) this.radiusField.func_146194_f();

        // The label text gives 0 as any order and 1, 2 and so on as the sequence of points.
        this.func_73731_b(this.field_146289_q, "Point Order (0 = Any, 1 = First CP, 2 = Second CP...)", centerX - 100, 64, 0xA0A0A0);
        if (this.orderField != null) this.orderField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "On Capture Command (e.g. say {team} captured CP!)", centerX - 100, 104, 0xA0A0A0);
        if (this.commandField != null) this.commandField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "On Capture Lua Code (e.g. mg.addPoints('{team}', 10))", centerX - 100, 144, 0xA0A0A0);
        if (this.luaField != null) this.luaField.func_146194_f();

        // This runs after the labels and fields are drawn.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
