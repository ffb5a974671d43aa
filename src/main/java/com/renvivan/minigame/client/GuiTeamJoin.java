/*
 * Shows one button for each configured team and turns a click into a "/tj" command sent as the
 * player. The build method either shows a lone Close button when no teams exist, or centres a
 * column of coloured team buttons with Leave and Cancel below it. Every click closes the screen.
 * Only team and Leave clicks send a command first.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.TeamManager;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.text.TextFormatting;

public class GuiTeamJoin extends GuiScreen {

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;
        
        // With no teams, only the Close button (id 200) exists, so the handler never reaches its
        // team branch while teams is null or empty.
        if (ConfigHandler.teams == null || ConfigHandler.teams.length == 0) {
            this.func_189646_b(new GuiButton(200, centerX - 100, centerY, 200, 20, "Close"));
            return;
        }

        // Centres the team column together with about 50 pixels for Leave and Cancel. For a height
        // of 240 and 3 teams: 120 - (72 + 50) / 2 = 59. The teams sit at 59, 83 and 107, Leave at
        // 141 and Cancel at 165.
        int yOffset = centerY - (ConfigHandler.teams.length * 24 + 50) / 2;
        for (int i = 0; i < ConfigHandler.teams.length; i++) {
            String team = ConfigHandler.teams[i];
            TextFormatting color = TeamManager.getTeamColor(team);
            // Concatenating the TextFormatting value puts its formatting code before the team
            // name, which colours the label.
            this.func_189646_b(new GuiButton(i, centerX - 100, yOffset, 200, 20, color + team));
            yOffset += 24;
        }

        this.func_189646_b(new GuiButton(100, centerX - 100, yOffset + 10, 200, 20, TextFormatting.RED + "Leave Team"));
        this.func_189646_b(new GuiButton(101, centerX - 100, yOffset + 34, 200, 20, "Cancel"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Id 200 is the Close button of the empty layout, and id 101 is Cancel. Both just close
        // the screen.
        if (button.field_146127_k == 200 || button.field_146127_k == 101) {
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 100) {
            this.field_146297_k.field_71439_g.func_71165_d("/tj leave");
            this.field_146297_k.func_147108_a(null);
        } else {
            // Only team buttons reach this branch, and those exist only when teams is non-empty,
            // so the index check never sees a null array.
            int index = button.field_146127_k;
            if (index >= 0 && index < ConfigHandler.teams.length) {
                String team = ConfigHandler.teams[index];
                this.field_146297_k.field_71439_g.func_71165_d("/tj " + team);
            }
            // The screen closes even when the index fails the check.
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;
        
        this.func_73732_a(this.field_146289_q, "Select Team to Join", centerX, 20, 0xFFFFFF);
        
        // Matches the early return in the build method, which left only the Close button.
        if (ConfigHandler.teams == null || ConfigHandler.teams.length == 0) {
            this.func_73732_a(this.field_146289_q, TextFormatting.RED + "No teams configured!", centerX, centerY - 20, 0xFFFFFF);
            this.func_73732_a(this.field_146289_q, TextFormatting.GRAY + "OPs can configure teams via /mgconfig", centerX, centerY - 5, 0xFFFFFF);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
