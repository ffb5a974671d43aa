/*
 * Edits an action block's settings on the client. Setup reads the TileEntityAction at pos into
 * local state, then seeds five text fields and a trigger-mode button from that state. The tick,
 * key and mouse handlers forward events to the text fields. Save and Run / Test both call
 * saveAndSendPacket, which reads the text fields back, packs them into an NBTTagCompound with
 * triggerMode and sends a PacketUpdateAction to the server. triggerMode is the only setting held
 * in a field rather than a text box, so the mode button's cycling is what gets saved. Run / Test
 * also evaluates code through FLLua after sending.
 */
package com.renvivan.minigame.client;

import com.renvivan.fishlib.lua.FLLua;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateAction;
import com.renvivan.minigame.tileentity.TileEntityAction;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;

/**
 * Action Block GUI.
 * <p>
 * Configure a Lua script file, inline Lua code,
 * trigger mode, proximity radius, team filter, and cooldown.
 */
public class GuiActionBlock extends GuiScreen
{
    /**
     * Position of the block being edited. It locates the tile entity during setup and addresses
     * the outgoing packet; a null pos skips the tile-entity read, leaving the defaults below.
     */
    private final BlockPos pos;
    // ── Text fields ──
    private GuiTextField scriptFileField;
    private GuiTextField luaCodeField;
    private GuiTextField radiusField;
    private GuiTextField teamField;
    private GuiTextField cooldownField;

    // ── Client state ──
    private String luaCode        = "";
    private String luaScript      = "";
    /**
     * Index into TRIGGER_NAMES, advanced by button 20 and written to the packet as is. The other
     * state fields only seed the text fields and are never read back on save.
     */
    private int    triggerMode    = 0;
    /**
     * 3 and 20 are also the values saveAndSendPacket falls back to when the radius or cooldown
     * text is not an integer.
     */
    private int    proximityRadius = 3;
    private String proximityTeam  = "";
    private int    cooldownTicks  = 20;

    /**
     * Array position is the mode number that gets saved, and the array length sets the cycle. At
     * setup the label is picked by mode modulo length, so a stored mode of 5 shows the label at
     * index 1.
     */
    private static final String[] TRIGGER_NAMES = {
        "Mode: Right-Click / Redstone",
        "Mode: Redstone Only",
        "Mode: Proximity (Player nearby)",
        "Mode: Proximity Team Only"
    };

    public GuiActionBlock(BlockPos pos)
    {
        this.pos = pos;
    }

    @Override
    public void func_73866_w_()
    {
        Keyboard.enableRepeatEvents(true);
        // The button list is cleared before buttons are added, so running setup again does not
        // stack duplicate buttons.
        this.field_146292_n.clear();

        // Read existing data from TileEntity.
        if (this.field_146297_k != null && this.field_146297_k.field_71441_e != null && this.pos != null)
        {
            TileEntityAction te = (TileEntityAction) this.field_146297_k.field_71441_e.func_175625_s(this.pos);
            if (te != null)
            {
                // Null strings from the tile entity become empty strings, so the text fields are
                // never seeded with null.
                this.luaCode         = te.getLuaCode()      != null ? te.getLuaCode()      : "";
                this.luaScript       = te.getLuaScript()    != null ? te.getLuaScript()    : "";
                this.triggerMode     = te.getTriggerMode();
                this.proximityRadius = te.getProximityRadius();
                this.proximityTeam   = te.getProximityTeam() != null ? te.getProximityTeam() : "";
                this.cooldownTicks   = te.getCooldownTicks();
            }
        }

        // Every widget is placed relative to half of field_146294_l. For example, 320 gives a
        // centerX of 160, and the 300-wide column then runs from x 10 to x 310.
        int centerX = this.field_146294_l / 2;

        // ── Script File Name ──
        this.scriptFileField = new GuiTextField(0, this.field_146289_q, centerX - 150, 30, 300, 18);
        this.scriptFileField.func_146203_f(256);
        this.scriptFileField.func_146180_a(this.luaScript);

        // ── Inline Lua Code ──
        this.luaCodeField = new GuiTextField(1, this.field_146289_q, centerX - 150, 65, 300, 18);
        this.luaCodeField.func_146203_f(2048);
        this.luaCodeField.func_146180_a(this.luaCode);

        // ── Trigger mode toggle ──
        this.func_189646_b(new GuiButton(20, centerX - 150, 95, 300, 18, TRIGGER_NAMES[this.triggerMode % TRIGGER_NAMES.length]));

        // ── Radius field ──
        this.radiusField = new GuiTextField(2, this.field_146289_q, centerX - 150, 130, 90, 18);
        // Radius, team and cooldown share row y 130 as three 90-wide boxes at offsets -150, -45
        // and +60. These offsets match the label x positions in the draw method.
        this.radiusField.func_146180_a(String.valueOf(this.proximityRadius));

        // ── Team filter ──
        this.teamField = new GuiTextField(3, this.field_146289_q, centerX - 45, 130, 90, 18);
        this.teamField.func_146180_a(this.proximityTeam);

        // ── Cooldown ticks ──
        this.cooldownField = new GuiTextField(4, this.field_146289_q, centerX + 60, 130, 90, 18);
        this.cooldownField.func_146180_a(String.valueOf(this.cooldownTicks));

        // ── Quick snippet buttons ──
        this.func_189646_b(new GuiButton(10, centerX - 150, 160, 95, 18, "Preset: Arena"));
        // Preset buttons 10 to 12 only replace the inline code text; nothing is sent until Save or
        // Run / Test is pressed.
        this.func_189646_b(new GuiButton(11, centerX -  47, 160, 95, 18, "Preset: Message"));
        this.func_189646_b(new GuiButton(12, centerX +  55, 160, 95, 18, "Preset: Spawn"));

        // ── Action buttons ──
        this.func_189646_b(new GuiButton(1,  centerX - 150, this.field_146295_m - 28, 95, 20, "Run / Test"));
        // The bottom row sits at field_146295_m minus 28, so it follows the screen height. Ids 1
        // to 3 are dispatched in func_146284_a.
        this.func_189646_b(new GuiButton(2,  centerX -  47, this.field_146295_m - 28, 95, 20, "Save"));
        this.func_189646_b(new GuiButton(3,  centerX +  55, this.field_146295_m - 28, 95, 20, "Cancel"));
    }

    @Override
    public void func_146281_b()
    {
        // Pairs with the enableRepeatEvents(true) call at the start of setup.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c()
    {
        // The null checks cover a call that arrives before setup has built the fields.
        if (this.scriptFileField != null) this.scriptFileField.func_146178_a();
        if (this.luaCodeField    != null) this.luaCodeField.func_146178_a();
        if (this.radiusField     != null) this.radiusField.func_146178_a();
        if (this.teamField       != null) this.teamField.func_146178_a();
        if (this.cooldownField   != null) this.cooldownField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        // Fields are offered the key in order, and the first whose func_146201_a returns true ends
        // handling. Escape is therefore acted on only when no field took the key.
        if (this.scriptFileField != null && this.scriptFileField.func_146201_a(typedChar, keyCode)) return;
        if (this.luaCodeField    != null && this.luaCodeField.func_146201_a(typedChar, keyCode))    return;
        if (this.radiusField     != null && this.radiusField.func_146201_a(typedChar, keyCode))     return;
        if (this.teamField       != null && this.teamField.func_146201_a(typedChar, keyCode))       return;
        if (this.cooldownField   != null && this.cooldownField.func_146201_a(typedChar, keyCode))   return;

        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        // The superclass handles the click first. Every text field then sees the same click, not
        // just the first one.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        if (this.scriptFileField != null) this.scriptFileField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.luaCodeField    != null) this.luaCodeField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.radiusField     != null) this.radiusField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.teamField       != null) this.teamField.func_146192_a(mouseX, mouseY, mouseButton);
        if (this.cooldownField   != null) this.cooldownField.func_146192_a(mouseX, mouseY, mouseButton);
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException
    {
        if (button.field_146127_k == 20)
        {
            // Cycle through trigger modes.
            this.triggerMode = (this.triggerMode + 1) % TRIGGER_NAMES.length;
            button.field_146126_j = TRIGGER_NAMES[this.triggerMode];
        }
        else if (button.field_146127_k == 1)
        {
            // Run / Test — save, then evaluate the inline code via FLLua.
            this.saveAndSendPacket();
            // saveAndSendPacket has already run, so the packet is sent whatever the evaluation
            // does. The broadcast line is evaluated on every press; the inline code is evaluated
            // only when its trimmed text is non-empty.
            FLLua.eval("fl.broadcast('Testing ActionBlock script...')", "ActionBlockTest");
            if (this.luaCodeField != null && !this.luaCodeField.func_146179_b().trim().isEmpty())
            {
                FLLua.eval(this.luaCodeField.func_146179_b().trim(), "ActionBlockInline");
            }
        }
        else if (button.field_146127_k == 2)
        {
            // Save — persist config via PacketUpdateAction.
            this.saveAndSendPacket();
            // Unlike Run / Test, Save also leaves through the same func_147108_a(null) call that
            // Cancel uses.
            this.field_146297_k.func_147108_a(null);
        }
        else if (button.field_146127_k == 3)
        {
            // Cancel — close without saving.
            this.field_146297_k.func_147108_a(null);
        }
        else if (button.field_146127_k == 10)
        {
            // Quick preset: Arena.
            if (this.luaCodeField != null)
                this.luaCodeField.func_146180_a("mg.broadcast('⚡ Arena Event Triggered!')\nmg.give('all', 'minecraft:golden_apple', 1)");
        }
        else if (button.field_146127_k == 11)
        {
            // Quick preset: Title Message.
            if (this.luaCodeField != null)
                this.luaCodeField.func_146180_a("mg.title('all', '⚡ EVENT ACTIVE! ⚡', 'Prepare for combat!')");
        }
        else if (button.field_146127_k == 12)
        {
            // Quick preset: Give Items.
            if (this.luaCodeField != null)
                this.luaCodeField.func_146180_a("mg.give('all', 'minecraft:diamond', 2)");
        }
    }

    /** Pack all field values into an NBT compound and send to server. */
    private void saveAndSendPacket()
    {
        // The script and code are sent untrimmed, while the team is trimmed before sending.
        String script      = this.scriptFileField != null ? this.scriptFileField.func_146179_b() : "";
        String code        = this.luaCodeField    != null ? this.luaCodeField.func_146179_b()    : "";
        int radius = 3;
        int cd = 20;
        if (this.radiusField != null)
        {
            // Empty or non-numeric text such as "3x" makes the parse throw, leaving radius at 3;
            // cooldown falls back to 20 the same way. Negative numbers parse and are sent
            // unchanged.
            try { radius = Integer.parseInt(this.radiusField.func_146179_b()); } catch (Exception e) {}
        }
        if (this.cooldownField != null)
        {
            try { cd = Integer.parseInt(this.cooldownField.func_146179_b()); } catch (Exception e) {}
        }
        String team        = this.teamField != null ? this.teamField.func_146179_b().trim() : "";

        // triggerMode comes from the field, and every other value comes from the text boxes read
        // above.
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("luaScript", script);
        tag.func_74778_a("luaCode", code);
        tag.func_74768_a("triggerMode", this.triggerMode);
        tag.func_74768_a("proximityRadius", radius);
        tag.func_74778_a("proximityTeam", team);
        tag.func_74768_a("cooldownTicks", cd);

        MinigameMod.network.sendToServer(new PacketUpdateAction(this.pos, tag));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        // The background is drawn first so the labels and fields appear on top of it.
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2;

        // Title.
        this.func_73732_a(this.field_146289_q, "Action Block Configuration", centerX, 8, 0xFFFFFF);

        // Labels + fields.
        this.func_73731_b(this.field_146289_q, "Script File Name (in fl_scripts/):", centerX - 150, 20, 0xA0A0A0);
        if (this.scriptFileField != null) this.scriptFileField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Inline Lua Code (or mg API commands):", centerX - 150, 53, 0xA0A0A0);
        if (this.luaCodeField != null) this.luaCodeField.func_146194_f();

        // Proximity fields.
        this.func_73731_b(this.field_146289_q, "Proximity Radius", centerX - 150, 118, 0xA0A0A0);
        if (this.radiusField != null) this.radiusField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Team Filter", centerX - 45, 118, 0xA0A0A0);
        if (this.teamField != null) this.teamField.func_146194_f();

        this.func_73731_b(this.field_146289_q, "Cooldown (ticks)", centerX + 60, 118, 0xA0A0A0);
        if (this.cooldownField != null) this.cooldownField.func_146194_f();

        // This runs after the labels and fields, so whatever the superclass draws lies over them.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
