/*
 * Edits the shared minigame settings on the client: the spawner interval and item, and a list of
 * teams, each paired with a colour name. Setup copies the config values into the fields and two
 * parallel lists only on the first run, so later runs keep the edits made so far. Buttons add a
 * team with the colour chosen by a cycling button, remove the team picked by clicking its row, or
 * save. Save packs the interval, item, teams and colours into one compound and sends it to the
 * server.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.TextFormatting;

import org.lwjgl.input.Keyboard;

public class GuiMinigameConfig extends GuiScreen {

    private GuiTextField intervalField;
    private GuiTextField itemField;
    private GuiTextField newTeamNameField;
    
    /**
     * Parallel lists: the colour at index i belongs to the team at index i, so every add and
     * remove touches both at the same index.
     */
    private List<String> currentTeams = new ArrayList<>();
    private List<String> currentColors = new ArrayList<>();
    
    /**
     * -1 means no row is selected; clicking a row sets it and removing a team resets it.
     */
    private int selectedTeamIndex = -1;
    /**
     * Index into FORMATTING_COLORS for the colour the next added team gets; it survives a resize
     * because setup never resets it.
     */
    private int currentColorIndex = 0;

    private static final List<String> FORMATTING_COLORS = Arrays.asList(
        "BLUE", "RED", "GREEN", "YELLOW", "GOLD", "AQUA", "DARK_PURPLE", "LIGHT_PURPLE", "DARK_AQUA", "DARK_GREEN", "DARK_RED"
    );

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        this.field_146292_n.clear();

        // A resize runs init again: only the first init reads the config, so unsaved edits stay.
        boolean firstInit = intervalField == null;
        String interval = firstInit ? String.valueOf(ConfigHandler.goldSpawnerInterval) : intervalField.func_146179_b();
        String item = firstInit ? ConfigHandler.goldSpawnerItem : itemField.func_146179_b();
        String newTeamName = firstInit ? "" : newTeamNameField.func_146179_b();
        if (firstInit && ConfigHandler.teams != null) {
            currentTeams.addAll(Arrays.asList(ConfigHandler.teams));
        }
        if (firstInit && ConfigHandler.teamColors != null) {
            currentColors.addAll(Arrays.asList(ConfigHandler.teamColors));
        }
        // Pad missing colors so every team has one
        while (currentColors.size() < currentTeams.size()) {
            currentColors.add("WHITE");
        }

        int centerX = this.field_146294_l / 2;

        // Text Fields
        intervalField = new GuiTextField(0, this.field_146289_q, centerX - 100, 45, 80, 20);
        intervalField.func_146180_a(interval);

        itemField = new GuiTextField(1, this.field_146289_q, centerX + 10, 45, 110, 20);
        itemField.func_146180_a(item);

        // Team Management Fields
        newTeamNameField = new GuiTextField(2, this.field_146289_q, centerX - 100, 195, 100, 20);
        // Caps the typed team name at 16 characters.
        newTeamNameField.func_146203_f(16);
        newTeamNameField.func_146180_a(newTeamName);

        // Buttons
        this.func_189646_b(new GuiButton(10, centerX - 100, 220, 100, 20, "Add Team"));
        // The fixed label is replaced straight away by updateColorButtonText, so after a resize
        // the button shows the colour still selected.
        this.func_189646_b(new GuiButton(11, centerX + 10, 195, 110, 20, "Color: BLUE"));
        // Above the teams list, so no team row lies under it.
        this.func_189646_b(new GuiButton(12, centerX + 20, 66, 100, 16, "Remove Selected"));

        this.func_189646_b(new GuiButton(100, centerX - 105, this.field_146295_m - 30, 100, 20, "Save"));
        this.func_189646_b(new GuiButton(101, centerX + 5, this.field_146295_m - 30, 100, 20, "Cancel"));

        updateColorButtonText();
    }

    private void updateColorButtonText() {
        // Finds the colour button by id 11 in the button list, because no field holds a direct
        // reference to it.
        for (GuiButton btn : this.field_146292_n) {
            if (btn.field_146127_k == 11) {
                btn.field_146126_j = "Color: " + FORMATTING_COLORS.get(currentColorIndex);
                break;
            }
        }
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        // Setup always creates all three fields, so these calls assume setup has run first.
        intervalField.func_146178_a();
        itemField.func_146178_a();
        newTeamNameField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Only the interval field is trimmed to digits; the item and team name fields accept any
        // text.
        if (intervalField.func_146201_a(typedChar, keyCode)) {
            String text = intervalField.func_146179_b();
            if (!text.isEmpty()) {
                try {
                    Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    intervalField.func_146180_a(text.replaceAll("[^0-9]", ""));
                }
            }
            return;
        }
        if (itemField.func_146201_a(typedChar, keyCode)) {
            return;
        }
        if (newTeamNameField.func_146201_a(typedChar, keyCode)) {
            return;
        }

        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        intervalField.func_146192_a(mouseX, mouseY, mouseButton);
        itemField.func_146192_a(mouseX, mouseY, mouseButton);
        newTeamNameField.func_146192_a(mouseX, mouseY, mouseButton);

        // Selection check for current teams list
        int centerX = this.field_146294_l / 2;
        // Row geometry must match the drawing loop: rows 12 pixels tall from y 85. A click at y
        // 100 selects row 1 (97 to 108). A click outside every row keeps the current selection.
        int startY = 85;
        for (int i = 0; i < currentTeams.size(); i++) {
            int yPos = startY + i * 12;
            if (mouseX >= centerX - 100 && mouseX <= centerX + 120 && mouseY >= yPos && mouseY < yPos + 12) {
                selectedTeamIndex = i;
                break;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 100) {
            NBTTagCompound tag = new NBTTagCompound();
            // Used when the interval text is empty or does not parse; this default differs from
            // the config value shown at setup.
            int interval = 100;
            try {
                interval = Integer.parseInt(intervalField.func_146179_b());
            } catch (Exception ignored) {}
            
            tag.func_74768_a("interval", interval);
            tag.func_74778_a("item", itemField.func_146179_b());

            // Teams and colours are written in the same order, so the receiver can pair them by
            // position.
            NBTTagList teamsList = new NBTTagList();
            for (String t : currentTeams) {
                teamsList.func_74742_a(new NBTTagString(t));
            }
            tag.func_74782_a("teams", teamsList);

            NBTTagList colorsList = new NBTTagList();
            for (String c : currentColors) {
                colorsList.func_74742_a(new NBTTagString(c));
            }
            tag.func_74782_a("colors", colorsList);

            MinigameMod.network.sendToServer(new PacketUpdateConfig(tag));
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 101) {
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 10) {
            // Surrounding spaces are trimmed before the checks. Empty names and exact duplicates
            // are ignored and the text stays in the field; a name differing only in case is added.
            String newTeam = newTeamNameField.func_146179_b().trim();
            if (!newTeam.isEmpty() && !currentTeams.contains(newTeam)) {
                currentTeams.add(newTeam);
                currentColors.add(FORMATTING_COLORS.get(currentColorIndex));
                newTeamNameField.func_146180_a("");
            }
        } else if (button.field_146127_k == 11) {
            // Wraps round the 11 entries: index 10 (DARK_RED) goes back to 0 (BLUE).
            currentColorIndex = (currentColorIndex + 1) % FORMATTING_COLORS.size();
            updateColorButtonText();
        } else if (button.field_146127_k == 12) {
            // The bounds check also covers a selection left over after the list shrank.
            if (selectedTeamIndex >= 0 && selectedTeamIndex < currentTeams.size()) {
                currentTeams.remove(selectedTeamIndex);
                currentColors.remove(selectedTeamIndex);
                selectedTeamIndex = -1;
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int centerX = this.field_146294_l / 2;

        this.func_73732_a(this.field_146289_q, "Minigame Mod Configuration", centerX, 15, 0xFFFFFF);

        this.func_73731_b(this.field_146289_q, "Gold Spawner Interval (Ticks)", centerX - 100, 32, 0xA0A0A0);
        this.func_73731_b(this.field_146289_q, "Spawner Item ID", centerX + 10, 32, 0xA0A0A0);

        intervalField.func_146194_f();
        itemField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Teams Config", centerX - 100, 72, 0xFFFFFF);
        // Draw box for teams list
        func_73734_a(centerX - 105, 82, centerX + 125, 175, 0x80000000);
        
        int startY = 85;
        for (int i = 0; i < currentTeams.size(); i++) {
            int yPos = startY + i * 12;
            String teamName = currentTeams.get(i);
            String colorName = currentColors.get(i);
            // The colour name is looked up as a formatting code; when that returns null the name
            // is drawn without a colour prefix but is still listed in brackets.
            TextFormatting format = TextFormatting.func_96300_b(colorName);
            String formattedText = (format != null ? format.toString() : "") + teamName + " (" + colorName + ")";
            
            if (i == selectedTeamIndex) {
                // Highlight spans a little wider than the text row, from one pixel above it to its
                // bottom edge.
                func_73734_a(centerX - 103, yPos - 1, centerX + 123, yPos + 11, 0x60FFFFFF);
            }
            this.func_73731_b(this.field_146289_q, formattedText, centerX - 100, yPos, 0xFFFFFF);
        }

        this.func_73731_b(this.field_146289_q, "New Team Name", centerX - 100, 182, 0xA0A0A0);
        newTeamNameField.func_146194_f();

        // The parent draws the buttons last, so they appear above the teams box and labels.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
