/*
 * Lets the player choose which configured team a flag block at one position belongs to, and sends
 * that choice to the server. The build method loads the block's current team into selectedTeam. It
 * then lays out one button for each entry of ConfigHandler.teams, a clear button, Save and Cancel.
 * Clicking a team or clear only changes selectedTeam, and the draw method shows it every frame.
 * Save packs the choice into an NBT tag and sends it in a PacketUpdateBlockConfig. Cancel leaves
 * without sending anything.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityTeamFlag;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class GuiTeamFlag extends GuiScreen {

    private final BlockPos pos;
    /**
     * An empty string means no team. The build step replaces a null stored name with "", so the
     * isEmpty call in the draw method is always safe.
     */
    private String selectedTeam = "";

    public GuiTeamFlag(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void func_73866_w_() {
        this.field_146292_n.clear();
        
        if (this.field_146297_k != null && this.field_146297_k.field_71441_e != null && this.pos != null) {
            // Each build overwrites selectedTeam with the stored team. Any choice not yet saved is
            // lost whenever this method runs again.
            TileEntityTeamFlag te = (TileEntityTeamFlag) this.field_146297_k.field_71441_e.func_175625_s(this.pos);
            if (te != null) {
                this.selectedTeam = te.getTeamName() != null ? te.getTeamName() : "";
            }
        }
        
        int centerX = this.field_146294_l / 2;
        int startY = 50;
        
        if (ConfigHandler.teams != null) {
            // Each button id equals its array index, and the handler uses the id directly as that
            // index. Row y is 50 + 24i, so three teams sit at y 50, 74 and 98.
            for (int i = 0; i < ConfigHandler.teams.length; i++) {
                String team = ConfigHandler.teams[i];
                this.func_189646_b(new GuiButton(i, centerX - 100, startY + i * 24, 200, 20, team));
            }
        }
        
        // The clear button takes the id one past the last team and sits 10 pixels lower. With
        // three teams its id is 3 and its y is 50 + 72 + 10 = 132.
        int nextId = ConfigHandler.teams != null ? ConfigHandler.teams.length : 0;
        this.func_189646_b(new GuiButton(nextId, centerX - 100, startY + nextId * 24 + 10, 200, 20, "None / Clear"));
        
        // Save and Cancel are 100 pixels wide, start 105 pixels left of centre and 5 pixels right
        // of it, and leave a 10 pixel gap between them, 30 pixels above the bottom edge.
        this.func_189646_b(new GuiButton(100, centerX - 105, this.field_146295_m - 30, 100, 20, "Save"));
        this.func_189646_b(new GuiButton(101, centerX + 5, this.field_146295_m - 30, 100, 20, "Cancel"));
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        // Team ids are tested first, then the clear id, then the fixed Save and Cancel ids.
        if (ConfigHandler.teams != null && button.field_146127_k >= 0 && button.field_146127_k < ConfigHandler.teams.length) {
            this.selectedTeam = ConfigHandler.teams[button.field_146127_k];
        } else if (ConfigHandler.teams != null && button.field_146127_k == ConfigHandler.teams.length) {
            this.selectedTeam = "";
        } else if (button.field_146127_k == 100) { // Save
            NBTTagCompound tag = new NBTTagCompound();
            // The value "flag" sets this tag apart from the "spawn" tag that the spawn screen
            // sends through the same packet class.
            tag.func_74778_a("type", "flag");
            tag.func_74778_a("teamName", this.selectedTeam);
            MinigameMod.network.sendToServer(new PacketUpdateBlockConfig(this.pos, tag));
            this.field_146297_k.func_147108_a(null);
        } else if (button.field_146127_k == 101) { // Cancel
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        
        int centerX = this.field_146294_l / 2;
        this.func_73732_a(this.field_146289_q, "Team Flag Configuration", centerX, 15, 0xFFFFFF);
        
        // An empty selection is shown as "None".
        String currentLabel = this.selectedTeam.isEmpty() ? "None" : this.selectedTeam;
        this.func_73732_a(this.field_146289_q, "Currently Selected: " + currentLabel, centerX, 32, 0xFFD700);
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
