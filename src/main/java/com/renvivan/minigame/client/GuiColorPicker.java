/*
 * Implements a client-side paint screen for one paintable block. Six 16×16 ARGB face buffers are
 * copied from the block's tile entity when the screen opens, edited in memory, and sent to the
 * server as an NBT compound only when Save is pressed. A mouse press goes either to the canvas,
 * where handleCanvasClick applies the selected tool to the current face, or to the HSV wheel,
 * where updateHue and xyToSV change the active colour. hue, sat and val hold the only colour
 * state; the swatch, the hex field and every paint action take their RGB from them through
 * getCurrentRGB. Drawing and hit-testing reuse the positions computed in func_73866_w_, so the two
 * must stay consistent.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityPaintable;

import java.awt.Color;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * RGB canvas editor: paint 6 independent 16×16 faces for a paintable block.
 * Controls an in-memory pixel buffer; sends it to the server on Save.
 */
public class GuiColorPicker extends GuiScreen {
    private final BlockPos blockPos;
    /**
     * Only changes the title text drawn at the top of the screen.
     */
    private final boolean isSlab;

    // Pixel data: 6 faces x 256 pixels (ARGB ints)
    private final int[][] facePixels = new int[6][256];
    /**
     * Index 0–5 into facePixels, set by face tabs 20–25 (Top, Bot, N, S, W, E); drawing, tools,
     * Load and Fill Face act only on this face.
     */
    private int currentFace = 0;

    // Tools
    private static final int TOOL_PENCIL = 0;
    private static final int TOOL_ERASER = 1;
    private static final int TOOL_BUCKET = 2;
    private static final int TOOL_PICKER = 3;
    /**
     * Tool ids are button id minus 10 in func_146284_a, so constants 0–3 must stay in the same
     * order as buttons 10–13: Pencil, Erase, Fill, Pick.
     */
    private int selectedTool = TOOL_PENCIL;

    // Active HSB colour
    private float hue = 0, sat = 1, val = 1;

    // Canvas layout (top-left of canvas, in pixels)
    private int canvasX, canvasY;
    /**
     * The canvas drawing and hit-testing hardcode 10 px cells, so this value must match them.
     */
    private final int canvasSize = 160;  // 16 pixels × 10 px per pixel

    // Wheel geometry (set when the GUI is initialised)
    private int wheelX, wheelY;
    /**
     * The hue ring spans radii 32 to 46 from the wheel centre; a press counts as a ring hit over a
     * wider band, from 30 to 50 px (see func_73864_a).
     */
    private static final int R_INNER = 32;
    private static final int R_OUTER = 46;
    /**
     * Circumradius of the saturation/value triangle; it is smaller than R_INNER, so the triangle
     * sits inside the ring's hole.
     */
    private static final int TRI_R   = 27;

    // Drag states
    private boolean draggingRing = false, draggingTri = false;
    /**
     * Set only by a press inside the canvas, so a drag keeps painting; it is cleared on release
     * together with the wheel drag flags.
     */
    private boolean isDrawing = false;

    // Block name and hex input
    private GuiTextField baseBlockField, hexField;
    /**
     * True while the user is typing in the hex field; it stops the draw pass from overwriting the
     * typed text with the current colour each frame. It is cleared once the hex is applied on
     * Return or on mouse release.
     */
    private boolean hexDirty = false;

    /**
     * Copies each face array from the tile entity at pos in the client world, so edits touch only
     * this screen's buffers until Save; each source array must hold at least 256 ints. With no
     * world, or no paintable tile entity there, every pixel starts opaque white.
     */
    public GuiColorPicker(BlockPos pos, boolean isSlab, int colorIgnored, String baseBlockIgnored) {
        this.blockPos = pos;
        this.isSlab = isSlab;

        // Load pixel data from TE if it exists, else white canvas
        TileEntity te = Minecraft.func_71410_x().field_71441_e != null
                ? Minecraft.func_71410_x().field_71441_e.func_175625_s(pos) : null;
        if (te instanceof TileEntityPaintable) {
            TileEntityPaintable pt = (TileEntityPaintable) te;
            for (int f = 0; f < 6; f++) {
                int[] src = pt.getFacePixels(f);
                System.arraycopy(src, 0, facePixels[f], 0, 256);
            }
        } else {
            // Fill with white by default
            for (int f = 0; f < 6; f++) {
                for (int i = 0; i < 256; i++) facePixels[f][i] = 0xFFFFFFFF;
            }
        }
    }

    /**
     * Rebuilds the whole layout around a 370 px wide area centred on screen: the canvas on the
     * left and the wheel and utility controls from startX + 195. The button list is cleared first,
     * so running this again does not duplicate buttons. Button ids carry meaning in func_146284_a:
     * 10–13 tools, 20–26 face tabs, 30–32 utilities, 100/101 Save/Cancel. The text fields are
     * recreated as well, so their text returns to the defaults here.
     */
    @Override
    public void func_73866_w_() {
        int totalWidth = 370;
        int startX = (this.field_146294_l - totalWidth) / 2;
        
        // Canvas on left side
        canvasX = startX + 10;
        // Places the 160 px canvas so that its top sits 82 px above the vertical centre.
        canvasY = this.field_146295_m / 2 - 82;

        // Controls on right side
        int rightX = startX + 195;
        wheelX = rightX + 55;
        wheelY = canvasY + 50;

        this.field_146292_n.clear();

        // Tools row (under canvas)
        int ty = canvasY + canvasSize + 6;
        this.func_189646_b(new GuiButton(10, canvasX, ty, 38, 18, "Pencil"));
        this.func_189646_b(new GuiButton(11, canvasX + 40, ty, 38, 18, "Erase"));
        this.func_189646_b(new GuiButton(12, canvasX + 80, ty, 38, 18, "Fill"));
        this.func_189646_b(new GuiButton(13, canvasX + 120, ty, 38, 18, "Pick"));

        // Face tab row (above canvas)
        int fy = canvasY - 22;
        String[] faceNames = {"Top", "Bot", "N", "S", "W", "E", "ALL"};
        // Seven tabs: ids 20–25 select a face and id 26 (ALL) copies the current face to all six.
        // Each tab steps 22 px; ALL is shifted 2 px and widened to 30, so it spans canvasX + 134
        // to canvasX + 164.
        for (int i = 0; i < 7; i++) {
            int fw = (i == 6) ? 30 : 20;
            int fx = canvasX + i * 22 + (i == 6 ? 2 : 0);
            this.func_189646_b(new GuiButton(20 + i, fx, fy, fw, 18, faceNames[i]));
        }

        // Utility buttons (right side)
        int uy = canvasY + 115;
        baseBlockField = new GuiTextField(0, field_146289_q, rightX, uy + 10, 115, 16);
        baseBlockField.func_146203_f(100);
        baseBlockField.func_146180_a("minecraft:stone");
        this.func_189646_b(new GuiButton(30, rightX + 118, uy + 9, 48, 18, "Load"));

        int fillY = canvasY + 144;
        this.func_189646_b(new GuiButton(31, rightX, fillY, 80, 18, "Fill Face"));
        this.func_189646_b(new GuiButton(32, rightX + 86, fillY, 80, 18, "Fill All"));

        // Hex field
        hexField = new GuiTextField(1, field_146289_q, rightX + 118, canvasY + 70, 48, 16);
        // Six digits, the RRGGBB form written by the %06X format and read back by tryApplyHex.
        hexField.func_146203_f(6);
        hexField.func_146180_a(String.format("%06X", getCurrentRGB()));

        // Bottom Save/Cancel
        int btnY = this.field_146295_m - 26;
        this.func_189646_b(new GuiButton(100, this.field_146294_l / 2 - 65, btnY, 60, 20, "Save"));
        this.func_189646_b(new GuiButton(101, this.field_146294_l / 2 + 5,  btnY, 60, 20, "Cancel"));
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        this.func_146276_q_();
        this.func_73732_a(field_146289_q,
            isSlab ? "Paintable Slab Editor" : "Paintable Block Editor",
            this.field_146294_l / 2, 8, 0xFFFFFF);

        // Canvas background
        func_73734_a(canvasX - 1, canvasY - 1, canvasX + canvasSize + 1, canvasY + canvasSize + 1, 0xFF404040);
        int[] currentPixels = facePixels[currentFace];
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int px = canvasX + x * 10;
                int py = canvasY + y * 10;
                int col = currentPixels[y * 16 + x];
                // The checkerboard alternates per cell. Pixels with alpha 0 are skipped so it
                // shows through, while any nonzero alpha draws the stored ARGB over it.
                int bg = ((x + y) % 2 == 0) ? 0xFFCCCCCC : 0xFFFFFFFF;
                this.func_73734_a(px, py, px + 10, py + 10, bg);
                if ((col & 0xFF000000) != 0) {
                    this.func_73734_a(px, py, px + 10, py + 10, col);
                }
            }
        }
        
        // Draw canvas grid lines
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(0.4f, 0.4f, 0.4f, 0.3f);
        GL11.glLineWidth(1.0f);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);
        // Draws 17 vertical and 17 horizontal lines at 10 px steps, bounding all 16 cells
        // including the outer edges.
        for (int i = 0; i <= 16; i++) {
            buf.func_181662_b(canvasX + i * 10, canvasY, 0.0d).func_181675_d();
            buf.func_181662_b(canvasX + i * 10, canvasY + canvasSize, 0.0d).func_181675_d();
            buf.func_181662_b(canvasX, canvasY + i * 10, 0.0d).func_181675_d();
            buf.func_181662_b(canvasX + canvasSize, canvasY + i * 10, 0.0d).func_181675_d();
        }
        tess.func_78381_a();
        GlStateManager.func_179098_w();

        // Color wheel (HSV)
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
            GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        // Face culling is off during the wheel so quads and triangles draw whatever their winding;
        // it is turned back on after the markers.
        GL11.glDisable(GL11.GL_CULL_FACE);

        drawHueRing();
        
        int[] tv = triVerts();
        drawSVTriangle(tv);

        // The hue marker sits on the ring's mid radius, (32 + 46) / 2 = 39 px, using drawHueRing's
        // angle convention: hue 0 at the top, increasing clockwise on screen because y grows
        // downward. Example: hue 0.25 gives angle 0, so the marker is 39 px right of the centre.
        float hAngle = hue * (float)(Math.PI * 2) - (float)(Math.PI / 2);
        int hcx = (int)(wheelX + (R_INNER + R_OUTER) / 2.0 * Math.cos(hAngle));
        int hcy = (int)(wheelY + (R_INNER + R_OUTER) / 2.0 * Math.sin(hAngle));
        drawCircle(hcx, hcy, 5, false, 0, 0, 0, 1);
        drawCircle(hcx, hcy, 3, false, 1, 1, 1, 1);

        // Uses the same triangle vertices that were just drawn, so the SV marker rotates with the
        // hue.
        float[] sv = svToXY(sat, val, tv);
        drawCircle((int)sv[0], (int)sv[1], 4, false, 0, 0, 0, 1);
        drawCircle((int)sv[0], (int)sv[1], 2, false, 1, 1, 1, 1);

        GL11.glEnable(GL11.GL_CULL_FACE);
        GlStateManager.func_179126_j();
        GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
        
        // Recomputes the right-column x the same way as func_73866_w_; a layout change there needs
        // the same change here.
        int totalWidth = 370;
        int startX = (this.field_146294_l - totalWidth) / 2;
        int rightX = startX + 195;

        // Active color swatch
        int currentRGB = getCurrentRGB();
        this.func_73731_b(field_146289_q, "Active Color:", rightX + 115, canvasY + 5, 0xAAAAAA);
        this.func_73734_a(rightX + 117, canvasY + 17, rightX + 167, canvasY + 52, 0xFF404040);
        // Forces full alpha on the 24-bit colour so the swatch always paints.
        this.func_73734_a(rightX + 118, canvasY + 18, rightX + 166, canvasY + 51, 0xFF000000 | currentRGB);

        this.func_73731_b(field_146289_q, "#", rightX + 107, canvasY + 74, 0xAAAAAA);
        this.func_73731_b(field_146289_q, "Load Texture to Canvas:", rightX, canvasY + 113, 0xAAAAAA);

        // Highlight active tool/face
        for (GuiButton btn : this.field_146292_n) {
            // Tool buttons 10–13 and face tabs 20–25 get a frame 1 px larger than the button
            // (green or cyan), drawn before the buttons so only its border stays visible; ALL (26)
            // is never highlighted.
            if (btn.field_146127_k >= 10 && btn.field_146127_k <= 13 && (btn.field_146127_k - 10) == selectedTool) {
                this.func_73734_a(btn.field_146128_h - 1, btn.field_146129_i - 1,
                        btn.field_146128_h + btn.field_146120_f + 1, btn.field_146129_i + btn.field_146121_g + 1, 0xFF00FF00);
            }
            if (btn.field_146127_k >= 20 && btn.field_146127_k <= 25 && (btn.field_146127_k - 20) == currentFace) {
                this.func_73734_a(btn.field_146128_h - 1, btn.field_146129_i - 1,
                        btn.field_146128_h + btn.field_146120_f + 1, btn.field_146129_i + btn.field_146121_g + 1, 0xFF00FFFF);
            }
        }

        baseBlockField.func_146194_f();
        // Refreshes the hex text from the current colour every frame unless the user is typing in
        // it.
        if (!hexDirty) hexField.func_146180_a(String.format("%06X", currentRGB));
        hexField.func_146194_f();

        super.func_73863_a(mx, my, pt);
    }

    /**
     * Builds the ring from 180 quads, each spanning 2 degrees between R_INNER and R_OUTER and
     * coloured with fully saturated, full-brightness hues at both edges, so colour varies
     * smoothly. Degrees are shifted by −90 so hue 0 starts at the top, matching updateHue and the
     * marker; for example i = 90 is hue 0.25, drawn at angle 0, straight right.
     */
    private void drawHueRing() {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < 360; i += 2) {
            float h1 = i / 360f, h2 = (i + 2) / 360f;
            double a1 = Math.toRadians(i - 90), a2 = Math.toRadians(i + 2 - 90);
            int rgb1 = Color.HSBtoRGB(h1, 1f, 1f);
            int rgb2 = Color.HSBtoRGB(h2, 1f, 1f);
            float r1 = ((rgb1 >> 16) & 0xFF) / 255f, g1 = ((rgb1 >> 8) & 0xFF) / 255f, b1 = (rgb1 & 0xFF) / 255f;
            float r2 = ((rgb2 >> 16) & 0xFF) / 255f, g2 = ((rgb2 >> 8) & 0xFF) / 255f, b2 = (rgb2 & 0xFF) / 255f;
            double c1 = Math.cos(a1), s1 = Math.sin(a1), c2 = Math.cos(a2), s2 = Math.sin(a2);
            buf.func_181662_b(wheelX + R_INNER * c1, wheelY + R_INNER * s1, 0.0d).func_181666_a(r1, g1, b1, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_INNER * c2, wheelY + R_INNER * s2, 0.0d).func_181666_a(r2, g2, b2, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_OUTER * c2, wheelY + R_OUTER * s2, 0.0d).func_181666_a(r2, g2, b2, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_OUTER * c1, wheelY + R_OUTER * s1, 0.0d).func_181666_a(r1, g1, b1, 1f).func_181675_d();
        }
        tess.func_78381_a();
    }

    /**
     * Colours the first vertex with the pure hue, the second black and the third white, with
     * smooth shading so the interior blends between them. This vertex order must match triVerts
     * and the weights used by svToXY and xyToSV. Shading returns to flat afterwards.
     */
    private void drawSVTriangle(int[] tv) {
        int hRGB = Color.HSBtoRGB(hue, 1f, 1f);
        float hr = ((hRGB >> 16) & 0xFF) / 255f, hg = ((hRGB >> 8) & 0xFF) / 255f, hb = (hRGB & 0xFF) / 255f;
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);
        buf.func_181662_b(tv[0], tv[1], 0.0d).func_181666_a(hr, hg, hb, 1f).func_181675_d();
        buf.func_181662_b(tv[2], tv[3], 0.0d).func_181666_a(0f, 0f, 0f, 1f).func_181675_d();
        buf.func_181662_b(tv[4], tv[5], 0.0d).func_181666_a(1f, 1f, 1f, 1f).func_181675_d();
        tess.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
    }

    /**
     * Approximates a circle with 20 segments; the loop runs to i = segs so the last point repeats
     * the first. In filled mode the centre is emitted first as the fan's hub; every call in this
     * class passes false and gets a 2 px outline.
     */
    private void drawCircle(int centerX, int centerY, int radius, boolean filled, float r, float g, float b, float a) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        int mode = filled ? GL11.GL_TRIANGLE_FAN : GL11.GL_LINE_LOOP;
        GlStateManager.func_187441_d(2.0f);
        buf.func_181668_a(mode, DefaultVertexFormats.field_181706_f);
        if (filled) {
            buf.func_181662_b(centerX, centerY, 0.0d).func_181666_a(r, g, b, a).func_181675_d();
        }
        int segs = 20;
        for (int i = 0; i <= segs; i++) {
            double ang = i * Math.PI * 2 / segs;
            buf.func_181662_b(centerX + radius * Math.cos(ang), centerY + radius * Math.sin(ang), 0.0d).func_181666_a(r, g, b, a).func_181675_d();
        }
        tess.func_78381_a();
    }

    /**
     * Returns {hueX, hueY, blackX, blackY, whiteX, whiteY}: three vertices 120° apart on a circle
     * of radius TRI_R, truncated to int. The hue vertex uses the marker's angle, so the triangle
     * turns to point at the selected hue; for example hue 0 puts it 27 px straight above the
     * centre.
     */
    private int[] triVerts() {
        float ha = hue * (float)(Math.PI * 2) - (float)(Math.PI / 2);
        float ba = ha + (float)(Math.PI * 2 / 3);
        float wa = ha + (float)(Math.PI * 4 / 3);
        return new int[]{
            (int)(wheelX + TRI_R * Math.cos(ha)), (int)(wheelY + TRI_R * Math.sin(ha)),
            (int)(wheelX + TRI_R * Math.cos(ba)), (int)(wheelY + TRI_R * Math.sin(ba)),
            (int)(wheelX + TRI_R * Math.cos(wa)), (int)(wheelY + TRI_R * Math.sin(wa))
        };
    }

    /**
     * Maps saturation and value to a point using barycentric weights on the hue, black and white
     * vertices: hue = s·v, black = 1 − v, white = (1 − s)·v, which always sum to 1. Example: s =
     * 0.5, v = 0.8 gives weights 0.4, 0.2, 0.4; s = 1, v = 1 lands on the hue vertex, and v = 0
     * lands on black whatever s is.
     */
    private float[] svToXY(float s, float v, int[] tv) {
        float wa = s * v, wb = 1f - v, wc = (1f - s) * v;
        return new float[]{ wa * tv[0] + wb * tv[2] + wc * tv[4], wa * tv[1] + wb * tv[3] + wc * tv[5] };
    }

    /**
     * Inverse of svToXY. It computes the point's barycentric weights, clamps negatives to 0 and
     * renormalises, which pulls a point outside the triangle back onto it. It then recovers v = 1
     * − black weight and s = hue weight / v. Example: weights 0.4, 0.2, 0.4 give v = 0.8 and s =
     * 0.5. A degenerate triangle or all-zero weights leave sat and val unchanged; when v is 0, s
     * becomes 0.
     */
    private void xyToSV(float px, float py, int[] tv) {
        float ax = tv[0], ay = tv[1], bx = tv[2], by = tv[3], cx = tv[4], cy = tv[5];
        float denom = (by - cy) * (ax - cx) + (cx - bx) * (ay - cy);
        if (Math.abs(denom) < 0.0001f) return;
        float wa = ((by - cy) * (px - cx) + (cx - bx) * (py - cy)) / denom;
        float wb = ((cy - ay) * (px - cx) + (ax - cx) * (py - cy)) / denom;
        float wc = 1f - wa - wb;
        wa = Math.max(0f, wa); wb = Math.max(0f, wb); wc = Math.max(0f, wc);
        float tot = wa + wb + wc;
        if (tot < 0.0001f) return;
        wa /= tot; wb /= tot;
        float newV = 1f - wb;
        float newS = newV > 0f ? wa / newV : 0f;
        sat = Math.max(0f, Math.min(1f, newS));
        val = Math.max(0f, Math.min(1f, newV));
    }

    /**
     * Returns the active colour as 24-bit RGB with alpha stripped; callers add 0xFF000000 before
     * storing or drawing it.
     */
    private int getCurrentRGB() {
        return Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF;
    }

    @Override
    public void func_73864_a(int mx, int my, int btn) throws IOException {
        super.func_73864_a(mx, my, btn);
        baseBlockField.func_146192_a(mx, my, btn);
        hexField.func_146192_a(mx, my, btn);

        if (mx >= canvasX && mx < canvasX + canvasSize && my >= canvasY && my < canvasY + canvasSize) {
            isDrawing = true;
            handleCanvasClick(mx, my);
            return;
        }

        float dx = mx - wheelX, dy = my - wheelY;
        float dist = (float) Math.sqrt(dx * dx + dy * dy);
        int[] tv = triVerts();
        draggingRing = (dist >= (R_INNER - 2) && dist <= (R_OUTER + 4));
        draggingTri = !draggingRing && isInTriangle(mx, my, tv);

        if (draggingRing) updateHue(mx, my);
        if (draggingTri) xyToSV(mx, my, tv);
    }

    @Override
    public void func_146273_a(int mx, int my, int btn, long dt) {
        super.func_146273_a(mx, my, btn, dt);
        if (isDrawing && mx >= canvasX && mx < canvasX + canvasSize && my >= canvasY && my < canvasY + canvasSize) {
            handleCanvasClick(mx, my);
        } else if (draggingRing) {
            updateHue(mx, my);
        } else if (draggingTri) {
            xyToSV(mx, my, triVerts());
        }
    }

    @Override
    public void func_146286_b(int mx, int my, int state) {
        super.func_146286_b(mx, my, state);
        draggingRing = false; draggingTri = false; isDrawing = false;
        if (hexDirty) { tryApplyHex(); hexDirty = false; }
    }

    private void handleCanvasClick(int mx, int my) {
        // Each canvas cell is 10 screen px. Example: mx = canvasX + 37 gives gx = 3. These 10s and
        // canvasSize must change together.
        int gx = (mx - canvasX) / 10;
        int gy = (my - canvasY) / 10;
        if (gx < 0 || gx >= 16 || gy < 0 || gy >= 16) return;

        int index = gy * 16 + gx;
        // Painted pixels are stored opaque, so the pencil always writes alpha 0xFF.
        int activeColor = 0xFF000000 | getCurrentRGB();

        if (selectedTool == TOOL_PENCIL) {
            facePixels[currentFace][index] = activeColor;
        } else if (selectedTool == TOOL_ERASER) {
            // Erasing writes opaque white, the same value a fresh canvas starts with, not a
            // transparent pixel.
            facePixels[currentFace][index] = 0xFFFFFFFF;
        } else if (selectedTool == TOOL_PICKER) {
            // Picking drops alpha, so a transparent pixel still yields its RGB; the hex field
            // follows on the next frame.
            int picked = facePixels[currentFace][index] & 0xFFFFFF;
            float[] hsv = Color.RGBtoHSB((picked >> 16) & 0xFF, (picked >> 8) & 0xFF, picked & 0xFF, null);
            hue = hsv[0]; sat = hsv[1]; val = hsv[2];
        } else if (selectedTool == TOOL_BUCKET) {
            // The fill target is the full ARGB at the clicked cell, so only cells with exactly
            // that value, alpha included, are replaced.
            floodFill(currentFace, gx, gy, facePixels[currentFace][index], activeColor);
        }
    }

    /**
     * Breadth-first fill over one face using 4 neighbours. Neighbours are queued without checks
     * and rejected when dequeued if out of bounds or not the target colour, so each cell is
     * recoloured at most once. The early return is required: with equal colours a filled cell
     * would still match the target and keep being queued. Example: filling a blank white face with
     * red from any cell turns all 256 cells red.
     */
    private void floodFill(int face, int startX, int startY, int targetColor, int replacementColor) {
        if (targetColor == replacementColor) return;
        int[] pixels = facePixels[face];
        Queue<int[]> queue = new LinkedList<>();
        queue.add(new int[]{startX, startY});

        while (!queue.isEmpty()) {
            int[] pt = queue.poll();
            int x = pt[0], y = pt[1];
            if (x < 0 || x >= 16 || y < 0 || y >= 16) continue;
            int idx = y * 16 + x;
            if (pixels[idx] != targetColor) continue;
            pixels[idx] = replacementColor;
            queue.add(new int[]{x + 1, y});
            queue.add(new int[]{x - 1, y});
            queue.add(new int[]{x, y + 1});
            queue.add(new int[]{x, y - 1});
        }
    }

    /**
     * Replaces the current face with a 16×16 sample of a block's texture. The name is looked up as
     * given, then with "minecraft:" prepended; an unknown name or air returns with the canvas
     * unchanged. The sprite comes from the client's model lookup for the block's default state,
     * and the first int array of frame 0 is sampled. Any exception is swallowed, so a failed load
     * is silent.
     */
    private void loadTextureToCanvas(String blockName) {
        try {
            Block block = Block.func_149684_b(blockName);
            if (block == null) block = Block.func_149684_b("minecraft:" + blockName);
            if (block == null || block == Blocks.field_150350_a) return;

            IBlockState bs = block.func_176223_P();
            TextureAtlasSprite sprite = 
                Minecraft.func_71410_x().func_175602_ab()
                      .func_175023_a().func_178122_a(bs);
            
            if (sprite == null || sprite.func_110970_k() <= 0) return;
            
            int[][] frameData = sprite.func_147965_a(0);
            if (frameData == null || frameData.length <= 0) return;
            int[] raw = frameData[0];
            int w = sprite.func_94211_a(), h = sprite.func_94216_b();
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    // Nearest-neighbour scaling to 16×16: for a 32 px wide sprite, x = 5 reads
                    // srcX = 10, and a 16 px sprite is copied one to one. Values are stored as
                    // read, including their alpha.
                    int srcX = x * w / 16, srcY = y * h / 16;
                    int argb = raw[srcY * w + srcX];
                    facePixels[currentFace][y * 16 + x] = argb;
                }
            }
        } catch (Exception e) {
            // Ignore lookup and texture read failures
        }
    }

    @Override
    protected void func_73869_a(char c, int key) throws IOException {
        super.func_73869_a(c, key);
        baseBlockField.func_146201_a(c, key);
        if (hexField.func_146206_l()) {
            hexField.func_146201_a(c, key);
            hexDirty = true;
            if (key == Keyboard.KEY_RETURN) { tryApplyHex(); hexDirty = false; }
        }
        if (key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    private void tryApplyHex() {
        try {
            // Reads the field as hex and keeps the low 24 bits; for example FF0000 gives hue 0,
            // saturation 1 and value 1. Text that fails to parse, including an empty field, leaves
            // the colour unchanged, and once hexDirty is cleared the next frame rewrites the field
            // from the colour.
            int rgb = Integer.parseInt(hexField.func_146179_b().trim(), 16) & 0xFFFFFF;
            float[] hsv = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
            hue = hsv[0]; sat = hsv[1]; val = hsv[2];
        } catch (NumberFormatException ignored) {}
    }

    /**
     * Converts the pointer's angle around the wheel centre to a hue in [0, 1), with 0 at the top
     * and values increasing clockwise on screen. Example: straight right gives atan2 = 0 and hue
     * 0.25; straight left gives π and hue 0.75; up-left gives −3π/4 and hue −0.125, which wraps to
     * 0.875.
     */
    private void updateHue(int mx, int my) {
        float angle = (float) Math.atan2(my - wheelY, mx - wheelX);
        hue = (angle + (float)(Math.PI / 2)) / (float)(Math.PI * 2);
        if (hue < 0f) hue += 1f;
    }

    /**
     * Uses the same barycentric weights as xyToSV but without clamping: the point is inside, edges
     * included, when all three weights are non-negative. A degenerate triangle counts as a miss.
     */
    private boolean isInTriangle(float px, float py, int[] tv) {
        float ax = tv[0], ay = tv[1], bx = tv[2], by = tv[3], cx = tv[4], cy = tv[5];
        float denom = (by - cy) * (ax - cx) + (cx - bx) * (ay - cy);
        if (Math.abs(denom) < 0.0001f) return false;
        float wa = ((by - cy) * (px - cx) + (cx - bx) * (py - cy)) / denom;
        float wb = ((cy - ay) * (px - cx) + (ax - cx) * (py - cy)) / denom;
        float wc = 1f - wa - wb;
        return wa >= 0f && wb >= 0f && wc >= 0f;
    }

    @Override
    protected void func_146284_a(GuiButton btn) throws IOException {
        if (btn.field_146127_k >= 10 && btn.field_146127_k <= 13) {
            selectedTool = btn.field_146127_k - 10;
        } else if (btn.field_146127_k >= 20 && btn.field_146127_k <= 25) {
            currentFace = btn.field_146127_k - 20;
        } else if (btn.field_146127_k == 26) {
            // "ALL" tab: copy the current face to every face
            for (int f = 0; f < 6; f++) System.arraycopy(facePixels[currentFace], 0, facePixels[f], 0, 256);
        } else if (btn.field_146127_k == 30) { // Load
            loadTextureToCanvas(baseBlockField.func_146179_b().trim());
        } else if (btn.field_146127_k == 31) { // Fill Face
            int col = 0xFF000000 | getCurrentRGB();
            for (int i = 0; i < 256; i++) facePixels[currentFace][i] = col;
        } else if (btn.field_146127_k == 32) { // Fill All
            int col = 0xFF000000 | getCurrentRGB();
            for (int f = 0; f < 6; f++) for (int i = 0; i < 256; i++) facePixels[f][i] = col;
        } else if (btn.field_146127_k == 100) {
            // Send pixel data to the server as NBT
            NBTTagCompound tag = new NBTTagCompound();
            // Save packs a "type" marker and six int arrays, face0 to face5 in face index order,
            // sends them with the block position, then closes the screen. Cancel closes without
            // sending, so unsaved edits are lost.
            tag.func_74778_a("type", "paintable_block");
            for (int f = 0; f < 6; f++) {
                tag.func_74783_a("face" + f, facePixels[f]);
            }
            MinigameMod.network.sendToServer(new PacketUpdateBlockConfig(blockPos, tag));
            field_146297_k.func_147108_a(null);
        } else if (btn.field_146127_k == 101) {
            field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public boolean func_73868_f() { return false; }
}
