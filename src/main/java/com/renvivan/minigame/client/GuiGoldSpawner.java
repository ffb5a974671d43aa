/*
 * Edits a gold spawner's interval and spawn item on the client. Setup seeds two text fields from
 * the TileEntityGoldSpawner at pos, the key handler keeps the interval field numeric, and Save
 * parses both fields into an NBTTagCompound with a "type" of "spawner". That tag goes to the
 * server in a PacketUpdateBlockConfig, and the screen then closes.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityGoldSpawner;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;

public class GuiGoldSpawner extends GuiScreen {
    private final BlockPos pos;
    private GuiTextField intervalField;
    private GuiTextField itemField;

    public GuiGoldSpawner(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        this.field_146292_n.clear();

        // These defaults stand when no tile entity is found, and the same values are Save's
        // fallbacks.
        int currentInterval = 100;
        String currentItem = "minecraft:gold_ingot";

        if (this.field_146297_k != null && this.field_146297_k.field_71441_e != null && this.pos != null) {
            TileEntityGoldSpawner te = (TileEntityGoldSpawner) this.field_146297_k.field_71441_e.func_175625_s(this.pos);
            if (te != null) {
                currentInterval = te.getInterval();
                // A null item name falls back to the same default rather than leaving the field
                // empty.
                currentItem = te.getSpawnItem() != null ? te.getSpawnItem() : "minecraft:gold_ingot";
            }
        }

        int centerX = this.field_146294_l / 2;

        // Interval input
        this.intervalField = new GuiTextField(0, this.field_146289_q, centerX - 100, 60, 200, 20);
        // For example, the default of 100 is shown as the text "100", which Save parses back to
        // 100.
        this.intervalField.func_146180_a(String.valueOf(currentInterval));

        // Item registry name input
        this.itemField = new GuiTextField(1, this.field_146289_q, centerX - 100, 110, 200, 20);
        this.itemField.func_146180_a(currentItem);

        // Save/Cancel buttons
        this.func_189646_b(new GuiButton(100, centerX - 105, this.field_146295_m - 30, 100, 20, "Save"));
        this.func_189646_b(new GuiButton(101, centerX + 5, this.field_146295_m - 30, 100, 20, "Cancel"));
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        if (this.intervalField != null) this.intervalField.func_146178_a();
        if (this.itemField != null) this.itemField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // After the interval field takes a key, its text is cleaned at once, so "10x" becomes
        // "10". The item field is left free-form because registry names contain letters and a
        // colon.
        if (this.intervalField != null && this.intervalField.func_146201_a(typedChar, keyCode)) {
            cleanIntField(this.intervalField);
            return;
        }
        if (this.itemField != null && this.itemField.func_146201_a(typedChar, keyCode)) {
            return;
        }
        // This is reached only when neither field took the key.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Text that parses is left as is. Failing text loses every non-digit, so "1a2" becomes "12",
     * while an empty field stays empty.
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
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // Both text fields see each click after the superclass handles it.
        if (this.intervalField != null) this.intervalField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.itemField != null) this.itemField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 100) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("type", "spawner");
            
            int interval = 100;
            String spawnItem = "minecraft:gold_ingot";
            
            if (this.intervalField != null) {
                // An empty or unparsable interval sends 100.
                try { interval = Integer.parseInt(this.intervalField.func_146179_b()); } catch (Exception ignored) {}
            }
            if (this.itemField != null) {
                // Only the item name is trimmed. An all-space entry becomes an empty string and is
                // sent without the default being restored.
                spawnItem = this.itemField.func_146179_b().trim();
            }

            tag.func_74768_a("interval", interval);
            tag.func_74778_a("spawnItem", spawnItem);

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

        this.func_73732_a(this.field_146289_q, "Gold Spawner Configuration", centerX, 15, 0xFFFFFF);

        // The label states the tick scale, where 20 ticks is one second, so 100 is five seconds.
        this.func_73731_b(this.field_146289_q, "Spawn Interval (ticks, 20 = 1 sec)", centerX - 100, 45, 0xA0A0A0);
        if (this.intervalField != null) this.intervalField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Spawn Item Registry Name", centerX - 100, 95, 0xA0A0A0);
        if (this.itemField != null) this.itemField.func_146194_f();

        // This runs after the labels and fields are drawn.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
