/*
 * Lets the player cycle the three static terrain depths held on ChunkGeneratorPocket by clicking
 * buttons. The build method places four setting buttons and a Done button around the screen
 * centre, and their labels are read from those static fields when the buttons are built. The
 * button handler changes one field and then calls the build method again, so the labels show the
 * new value.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.dimension.ChunkGeneratorPocket;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

public class GuiPocketDimensionConfig extends GuiScreen {

    @Override
    public void func_73866_w_() {
        // The handler calls this method again after every change, so clearing first keeps the old
        // buttons from stacking under the new ones.
        this.field_146292_n.clear();
        int cx = this.field_146294_l / 2;
        int cy = this.field_146295_m / 2;
        
        // Stone depth config
        this.func_189646_b(new GuiButton(10, cx - 110, cy - 40, 100, 20, "Stone: " + ChunkGeneratorPocket.stoneDepth));
        // Dirt depth config
        this.func_189646_b(new GuiButton(11, cx + 10, cy - 40, 100, 20, "Dirt: " + ChunkGeneratorPocket.dirtDepth));
        // Grass depth config
        this.func_189646_b(new GuiButton(12, cx - 110, cy - 10, 100, 20, "Grass: " + ChunkGeneratorPocket.grassDepth));
        // Default config
        this.func_189646_b(new GuiButton(13, cx + 10, cy - 10, 100, 20, "Reset Defaults"));
        
        // Done
        this.func_189646_b(new GuiButton(100, cx - 60, cy + 30, 120, 20, "Done"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();
        this.func_73732_a(this.field_146289_q, "Pocket Dimension Terrain Depth", this.field_146294_l / 2, 20, 0xFFFFFF);
        this.func_73732_a(this.field_146289_q, "Click options to adjust thickness of terrain layers", this.field_146294_l / 2, 35, 0xAAAAAA);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 10) {
            // Steps by 10 and wraps. From the default, 50 gives 60, then 70, up to 100; then 100 %
            // 100 + 10 gives 10.
            ChunkGeneratorPocket.stoneDepth = (ChunkGeneratorPocket.stoneDepth % 100) + 10;
        } else if (button.field_146127_k == 11) {
            // Steps by 1 through 1 to 10: 3 gives 4, and 10 gives 1.
            ChunkGeneratorPocket.dirtDepth = (ChunkGeneratorPocket.dirtDepth % 10) + 1;
        } else if (button.field_146127_k == 12) {
            // Steps by 1 through 1 to 5: 5 wraps to 1.
            ChunkGeneratorPocket.grassDepth = (ChunkGeneratorPocket.grassDepth % 5) + 1;
        } else if (button.field_146127_k == 13) {
            // These defaults lie on the three cycles above, so clicking after a reset keeps
            // stepping cleanly.
            ChunkGeneratorPocket.stoneDepth = 50;
            ChunkGeneratorPocket.dirtDepth = 3;
            ChunkGeneratorPocket.grassDepth = 1;
        } else if (button.field_146127_k == 100) {
            this.field_146297_k.func_147108_a(null);
            // Returning here skips the rebuild, because the screen is being closed.
            return;
        }
        
        // Rebuilds the buttons so that each label shows the value just changed.
        this.func_73866_w_();
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
