/*
 * Runs a 16×16 pixel editor for a carpet block, working on a private copy of its pixels that is
 * sent to the server only when Save is pressed. The colour is kept as HSV in hue, sat and val; the
 * ring sets hue, the rotating triangle sets sat and val, and the palette, picker and hex field
 * overwrite all three. Rendering and hit-testing repeat the same layout arithmetic, so both must
 * change together. A press on the canvas, ring or triangle sets a drag flag; func_146273_a keeps
 * acting on it, and func_146286_b clears it.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;

import java.awt.Color;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiPaintableCarpet extends GuiScreen {
    private final BlockPos pos;
    /**
     * ARGB pixels in row-major order at index y * 16 + x; the value 0 is the erased state, which
     * shows as bare checkerboard.
     */
    private final int[] localPixels = new int[16 * 16];

    private static final int TOOL_PENCIL = 0;
    private static final int TOOL_ERASER = 1;
    private static final int TOOL_BUCKET = 2;
    private static final int TOOL_PICKER = 3;
    /**
     * The value equals the tool button's id minus 10, so the TOOL_ constants must keep the same
     * order as buttons 10 to 13.
     */
    private int selectedTool = TOOL_PENCIL;

    // HSV state
    private float hue = 0f, sat = 1f, val = 1f;

    private int canvasX, canvasY;
    /**
     * 160 is 16 cells of 10 screen pixels each; the cell maths in rendering and handleCanvasClick
     * assume that 10-pixel step.
     */
    private final int canvasSize = 160;

    private int wheelX, wheelY; // center of hue wheel
    private static final int R_INNER = 32; // inner hue ring radius
    private static final int R_OUTER = 46; // outer hue ring radius
    /**
     * Keeping TRI_R below R_INNER keeps every corner of the triangle inside the hole of the ring,
     * so the two hit areas do not overlap.
     */
    private static final int TRI_R   = 27; // saturation triangle circumradius

    // drag state
    private boolean draggingRing = false;
    private boolean draggingTri  = false;
    private boolean isDrawing    = false;

    /**
     * Sixteen opaque colours, drawn and hit-tested as two rows of eight; the alpha byte is
     * stripped when one is picked.
     */
    private static final int[] PALETTE = {
        0xFFFFFFFF, 0xFFFF9C33, 0xFFFF33F6, 0xFF33B6FF,
        0xFFFFF033, 0xFF33FF49, 0xFFFF8080, 0xFF808080,
        0xFFD3D3D3, 0xFF33FFFF, 0xFF9633FF, 0xFF333FFF,
        0xFF804000, 0xFF008000, 0xFFFF3333, 0xFF000000,
    };

    private GuiTextField hexField;
    /**
     * While true, rendering stops overwriting the hex text from the current colour, so typed input
     * is not replaced every frame.
     */
    private boolean hexDirty = false;

    public GuiPaintableCarpet(BlockPos pos) {
        this.pos = pos;
        // If field_71441_e is null or the block at pos is not a TileEntityPaintableCarpet, the
        // canvas starts as 256 opaque white pixels.
        TileEntity te =
                Minecraft.func_71410_x().field_71441_e != null
                    ? Minecraft.func_71410_x().field_71441_e.func_175625_s(pos) : null;
        if (te instanceof TileEntityPaintableCarpet) {
            TileEntityPaintableCarpet carpet = (TileEntityPaintableCarpet) te;
            // arraycopy fills this screen's own array, so edits never reach the tile entity until
            // Save; getPixels() must return at least 256 entries or this call throws.
            System.arraycopy(carpet.getPixels(), 0, localPixels, 0, 16 * 16);
        } else {
            for (int i = 0; i < 256; i++) localPixels[i] = 0xFFFFFFFF;
        }
    }

    @Override
    public void func_73866_w_() {
        // The same 370-wide layout is recomputed in func_73863_a and func_73864_a; for example,
        // with field_146294_l = 570, startX = 100, canvasX = 110 and rightX = 295.
        int totalWidth = 370;
        int startX = (this.field_146294_l - totalWidth) / 2;
        this.canvasX = startX + 4 + 6;
        this.canvasY  = this.field_146295_m / 2 - 82;

        int rightX = startX + 195;
        // The wheel centre sits R_OUTER + 9 in from rightX and R_OUTER + 4 below the canvas top,
        // so with rightX = 295 it is at x = 350, y = canvasY + 50.
        this.wheelX = rightX + R_OUTER + 9;
        this.wheelY = this.canvasY + R_OUTER + 4;

        this.field_146292_n.clear();
        int ty = canvasY + canvasSize + 6;
        // Ids 10 to 13 map to selectedTool by subtracting 10, which both func_146284_a and the
        // highlight loop rely on.
        func_189646_b(new GuiButton(10, canvasX,       ty, 38, 18, "Pencil"));
        func_189646_b(new GuiButton(11, canvasX + 40,  ty, 38, 18, "Erase"));
        func_189646_b(new GuiButton(12, canvasX + 80,  ty, 38, 18, "Fill"));
        func_189646_b(new GuiButton(13, canvasX + 120, ty, 38, 18, "Pick"));

        int fillY = canvasY + 144;
        func_189646_b(new GuiButton(31, rightX,        fillY, 80, 18, "Fill Canvas"));
        func_189646_b(new GuiButton(32, rightX + 86,   fillY, 80, 18, "Clear All"));

        this.hexField = new GuiTextField(1, this.field_146289_q, rightX + 118, canvasY + 70, 48, 16);
        hexField.func_146203_f(6);
        // The field is seeded with the starting colour as six upper-case hex digits, for example
        // white gives FFFFFF.
        hexField.func_146180_a(String.format("%06X", getCurrentRGB()));

        int btnY = this.field_146295_m - 26;
        func_189646_b(new GuiButton(100, this.field_146294_l / 2 - 65, btnY, 60, 20, "Save"));
        func_189646_b(new GuiButton(101, this.field_146294_l / 2 + 5,  btnY, 60, 20, "Cancel"));
    }

    // ── Render ────────────────────────────────────────────────────────────────

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        func_73732_a(this.field_146289_q, "Paintable Carpet Editor", this.field_146294_l / 2, 8, 0xFFFFFF);

        // A rectangle one pixel larger on every side than the canvas gives it a dark frame.
        func_73734_a(canvasX - 1, canvasY - 1, canvasX + canvasSize + 1, canvasY + canvasSize + 1, 0xFF404040);

        // Each cell is 10×10 screen pixels, so cell (3, 5) covers canvasX + 30 to canvasX + 40 and
        // canvasY + 50 to canvasY + 60.
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                int px = canvasX + x * 10;
                int py = canvasY + y * 10;
                int col = localPixels[y * 16 + x];
                // Cells whose x + y is even get light grey, so erased pixels show a checkerboard.
                int bg = ((x + y) % 2 == 0) ? 0xFFCCCCCC : 0xFFFFFFFF;
                func_73734_a(px, py, px + 10, py + 10, bg);
                // Pixels with a zero alpha byte, such as eraser output, are skipped and leave only
                // the checkerboard visible.
                if ((col & 0xFF000000) != 0) func_73734_a(px, py, px + 10, py + 10, col);
            }
        }

        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179131_c(0.4f, 0.4f, 0.4f, 0.3f);
        GL11.glLineWidth(1.0f);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // The format is position-only, so the line colour comes from the
        // GlStateManager colour set above. This draws 17 lines each way, including the border.
        buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181705_e);
        for (int i = 0; i <= 16; i++) {
            buf.func_181662_b(canvasX + i * 10, canvasY, 0).func_181675_d();
            buf.func_181662_b(canvasX + i * 10, canvasY + canvasSize, 0).func_181675_d();
            buf.func_181662_b(canvasX, canvasY + i * 10, 0).func_181675_d();
            buf.func_181662_b(canvasX + canvasSize, canvasY + i * 10, 0).func_181675_d();
        }
        tess.func_78381_a();
        GlStateManager.func_179098_w();

        // ── GL state setup for color picker ───────────────────────────────────
        GlStateManager.func_179094_E();
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Lighting is read before it is switched off on the next lines, so the restore step
        // further down knows its earlier state.
        boolean lighting = GL11.glIsEnabled(GL11.GL_LIGHTING);
        GlStateManager.func_179140_f();
        GlStateManager.func_179097_i();
        GL11.glDisable(GL11.GL_CULL_FACE);

        // Draw hue ring using QUADS
        drawHueRing();

        // Draw saturation triangle
        int[] tv = triVerts();
        drawSVTriangle(tv);

        // Hue selector dot
        float hAngle = hue * 2f * (float)Math.PI - (float)Math.PI / 2f;
        // The hue dot sits at radius (32 + 46) / 2 = 39, halfway across the ring, at the same
        // angle as the triangle's hue corner.
        int hcx = (int)(wheelX + (R_INNER + R_OUTER) / 2.0 * Math.cos(hAngle));
        int hcy = (int)(wheelY + (R_INNER + R_OUTER) / 2.0 * Math.sin(hAngle));
        drawCircle(hcx, hcy, 5, false, 0f, 0f, 0f, 1f);
        drawCircle(hcx, hcy, 3, false, 1f, 1f, 1f, 1f);

        // SV selector dot
        float[] sv = svToXY(sat, val, tv);
        // Because the triangle turns with hue, the SV dot is placed from the current vertices and
        // moves with the triangle.
        drawCircle((int) sv[0], (int) sv[1], 4, false, 0f, 0f, 0f, 1f);
        drawCircle((int) sv[0], (int) sv[1], 2, false, 1f, 1f, 1f, 1f);

        // ── Reset GL state ────────────────────────────────────────────────────
        GL11.glEnable(GL11.GL_CULL_FACE);
        GlStateManager.func_179126_j();
        // Lighting comes back only if it was on, so the panel drawn next is not darkened.
        if (lighting) GlStateManager.func_179145_e();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();

        // ── Right panel ───────────────────────────────────────────────────────
        int totalWidth = 370;
        // This must match func_73866_w_ and func_73864_a, or the panel drawn here would no longer
        // line up with the areas that clicks test.
        int startX = (this.field_146294_l - totalWidth) / 2;
        int rightX = startX + 195;
        int currentRGB = getCurrentRGB();

        func_73731_b(this.field_146289_q, "Active Color:", rightX + R_OUTER * 2 + 23, canvasY + 5, 0xAAAAAA);
        func_73734_a(rightX + R_OUTER * 2 + 25, canvasY + 17, rightX + R_OUTER * 2 + 75, canvasY + 52, 0xFF404040);
        // getCurrentRGB has no alpha, so 0xFF000000 is added back to make the swatch opaque.
        func_73734_a(rightX + R_OUTER * 2 + 26, canvasY + 18, rightX + R_OUTER * 2 + 74, canvasY + 51, 0xFF000000 | currentRGB);

        func_73731_b(this.field_146289_q, "#", rightX + R_OUTER * 2 + 15, canvasY + 74, 0xAAAAAA);

        // palY works out to canvasY + 108, just below the wheel, whose bottom edge is at canvasY +
        // 96.
        int palY = canvasY + R_OUTER * 2 + 16;
        func_73731_b(this.field_146289_q, "Palette:", rightX, palY - 10, 0xAAAAAA);
        for (int i = 0; i < PALETTE.length; i++) {
            int px = rightX + (i % 8) * 20;
            int py = palY + (i / 8) * 16;
            func_73734_a(px, py, px + 18, py + 14, 0xFF404040);
            func_73734_a(px + 1, py + 1, px + 17, py + 13, PALETTE[i]);
        }

        // The green rectangle is one pixel larger than the selected tool button and is drawn
        // before super.func_73863_a, so it shows as an outline around the button.
        for (GuiButton btn : this.field_146292_n) {
            if (btn.field_146127_k >= 10 && btn.field_146127_k <= 13) {
                if (btn.field_146127_k - 10 == selectedTool)
                    func_73734_a(btn.field_146128_h - 1, btn.field_146129_i - 1,
                        btn.field_146128_h + btn.field_146120_f + 1, btn.field_146129_i + btn.field_146121_g + 1, 0xFF00FF00);
            }
        }

        if (!hexDirty)
            hexField.func_146180_a(String.format("%06X", currentRGB));
        hexField.func_146194_f();

        // Called last so that the buttons are drawn on top of everything above.
        super.func_73863_a(mx, my, pt);
    }

    /**
     * Each quad is coloured with the hue at its two edges, so colours blend across the 2-degree
     * step.
     */
    private void drawHueRing() {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // This draws 180 quads, each spanning 2 degrees and coloured at both edges.
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i < 360; i += 2) {
            float h1 = i / 360.0f;
            float h2 = (i + 2) / 360.0f;
            // Subtracting 90 degrees puts hue 0 at the top of the ring, matching triVerts and
            // updateHue.
            double a1 = Math.toRadians(i - 90);
            double a2 = Math.toRadians(i + 2 - 90);

            int rgb1 = Color.HSBtoRGB(h1, 1f, 1f);
            int rgb2 = Color.HSBtoRGB(h2, 1f, 1f);
            float r1 = ((rgb1 >> 16) & 0xFF) / 255f, g1 = ((rgb1 >> 8) & 0xFF) / 255f, b1 = (rgb1 & 0xFF) / 255f;
            float r2 = ((rgb2 >> 16) & 0xFF) / 255f, g2 = ((rgb2 >> 8) & 0xFF) / 255f, b2 = (rgb2 & 0xFF) / 255f;

            double c1 = Math.cos(a1), s1 = Math.sin(a1);
            double c2 = Math.cos(a2), s2 = Math.sin(a2);

            // The vertices go inner start, inner end, outer end, outer start, so each quad is a
            // closed band segment and not a crossed shape.
            buf.func_181662_b(wheelX + R_INNER * c1, wheelY + R_INNER * s1, 0).func_181666_a(r1, g1, b1, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_INNER * c2, wheelY + R_INNER * s2, 0).func_181666_a(r2, g2, b2, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_OUTER * c2, wheelY + R_OUTER * s2, 0).func_181666_a(r2, g2, b2, 1f).func_181675_d();
            buf.func_181662_b(wheelX + R_OUTER * c1, wheelY + R_OUTER * s1, 0).func_181666_a(r1, g1, b1, 1f).func_181675_d();
        }
        tess.func_78381_a();
    }

    /**
     * The corner colours follow tv's order: index 0/1 is the hue corner, 2/3 black and 4/5 white.
     */
    private void drawSVTriangle(int[] tv) {
        // Use pure hue (sat=1,val=1) for the triangle apex
        // The three corners are: pure hue, black, white
        int hRGB = Color.HSBtoRGB(hue, 1f, 1f);
        float hr = ((hRGB >> 16) & 0xFF) / 255f, hg = ((hRGB >> 8) & 0xFF) / 255f, hb = (hRGB & 0xFF) / 255f;

        // GL_SMOOTH blends the three corner colours across the face, and it is set back to GL_FLAT
        // once the triangle has been drawn.
        GlStateManager.func_179103_j(GL11.GL_SMOOTH);
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181706_f);

        buf.func_181662_b(tv[0], tv[1], 0).func_181666_a(hr, hg, hb, 1f).func_181675_d();        // hue corner
        buf.func_181662_b(tv[2], tv[3], 0).func_181666_a(0f, 0f, 0f, 1f).func_181675_d();          // black corner
        buf.func_181662_b(tv[4], tv[5], 0).func_181666_a(1f, 1f, 1f, 1f).func_181675_d();          // white corner

        tess.func_78381_a();
        GlStateManager.func_179103_j(GL11.GL_FLAT);
    }

    /**
     * The loop runs i from 0 to 20 inclusive, so the last of the 21 rim vertices repeats the first
     * and closes the outline or fan.
     */
    private void drawCircle(int centerX, int centerY, int radius, boolean filled, float r, float g, float b, float a) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        int mode = filled ? GL11.GL_TRIANGLE_FAN : GL11.GL_LINE_LOOP;

        GlStateManager.func_187441_d(2.0f);
        buf.func_181668_a(mode, DefaultVertexFormats.field_181706_f);

        // Center vertex for TRIANGLE_FAN
        if (filled) {
            buf.func_181662_b(centerX, centerY, 0).func_181666_a(r, g, b, a).func_181675_d();
        }

        int segments = 20;
        for (int i = 0; i <= segments; i++) {
            double angle = 2 * Math.PI * i / segments;
            double x = centerX + radius * Math.cos(angle);
            double y = centerY + radius * Math.sin(angle);
            buf.func_181662_b(x, y, 0).func_181666_a(r, g, b, a).func_181675_d();
        }
        tess.func_78381_a();
    }

    // ── Geometry helpers ──────────────────────────────────────────────────────

    private int[] triVerts() {
        // The corners are 120 degrees apart, starting at the hue angle; for hue 0 the hue corner
        // is at (wheelX, wheelY - 27).
        float ha = hue * 2f * (float)Math.PI - (float)Math.PI / 2f;
        float ba = ha + 2f * (float)Math.PI / 3f;
        float wa = ha + 4f * (float)Math.PI / 3f;
        return new int[]{
            (int)(wheelX + TRI_R * Math.cos(ha)), (int)(wheelY + TRI_R * Math.sin(ha)),  // hue vertex
            (int)(wheelX + TRI_R * Math.cos(ba)), (int)(wheelY + TRI_R * Math.sin(ba)),  // black vertex
            (int)(wheelX + TRI_R * Math.cos(wa)), (int)(wheelY + TRI_R * Math.sin(wa)),  // white vertex
        };
    }

    // Returns screen (x,y) for given sat and val
    private float[] svToXY(float s, float v, int[] tv) {
        // The weights always sum to 1; for example, s = 0.5 and v = 0.5 give hue 0.25, black 0.5
        // and white 0.25, while v = 0 lands exactly on the black corner.
        float wa = s * v;
        float wb = 1f - v;
        float wc = (1f - s) * v;
        return new float[]{wa * tv[0] + wb * tv[2] + wc * tv[4], wa * tv[1] + wb * tv[3] + wc * tv[5]};
    }

    // Barycentric triangle coords → sat and val (px, py are the input coordinates)
    private void xyToSV(float px, float py, int[] tv) {
        float ax = tv[0], ay = tv[1]; // HUE VERTEX
        float bx = tv[2], by = tv[3]; // BLACK VERTEX
        float cx = tv[4], cy = tv[5]; // WHITE VERTEX
        
        // Twice the signed area of the triangle; the same formula is used in isInTriangle, so both
        // treat point positions alike.
        float denom = (by - cy) * (ax - cx) + (cx - bx) * (ay - cy);
        // A flattened triangle leaves sat and val unchanged.
        if (Math.abs(denom) < 0.0001f) return;
        
        // Calculate barycentric coordinates for the three vertices
        float wa = ((by - cy) * (px - cx) + (cx - bx) * (py - cy)) / denom;  // Hue vertex weight
        float wb = ((cy - ay) * (px - cx) + (ax - cx) * (py - cy)) / denom;  // Black vertex weight
        float wc = 1f - wa - wb;                                              // White vertex weight
        
        // Clamp weights to ensure they're in the valid range [0, 1]
        // This prevents coordinates from going outside the triangle bounds
        wa = Math.max(0f, wa);
        wb = Math.max(0f, wb);
        wc = Math.max(0f, wc);
        
        // Normalize weights to sum to 1.0 (in case clamping changed the sum)
        float tot = wa + wb + wc;
        if (tot < 0.0001f) return;
        // Only wa and wb are normalised because wc is not read again; the clamping is what lets
        // drags outside the triangle settle on its nearest edge.
        wa /= tot; wb /= tot;
        
        // Convert barycentric to HSV:
        // wa = weight for Hue vertex → represents how much pure hue
        // wb = weight for Black vertex → represents darkness
        // wc = weight for White vertex → represents brightness
        //
        // Value is one minus the black weight (brightness level)
        float newV = 1f - wb;
        
        // Saturation is the ratio of hue to total brightness
        // If value is 0 (pure black), saturation should be 0
        // Otherwise: sat = (hue weight) / (hue weight + white weight)
        float newS = newV > 0f ? wa / newV : 0f;
        
        // Clamp to valid HSV range
        sat = Math.max(0f, Math.min(1f, newS));
        // This inverts svToXY: weights hue 0.25, black 0.5 give newV = 0.5 and newS = 0.25 / 0.5 =
        // 0.5.
        val = Math.max(0f, Math.min(1f, newV));
    }

    /**
     * Color.HSBtoRGB sets the top byte to 0xFF, so it is masked off; callers that store pixels add
     * 0xFF000000 back.
     */
    private int getCurrentRGB() {
        return Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF;
    }

    // ── Events ────────────────────────────────────────────────────────────────

    @Override
    public void func_73864_a(int mx, int my, int btn) throws IOException {
        // The canvas is tested first and returns early, so a canvas press never starts a ring or
        // triangle drag.
        super.func_73864_a(mx, my, btn);
        hexField.func_146192_a(mx, my, btn);

        // Canvas
        if (mx >= canvasX && mx < canvasX + canvasSize && my >= canvasY && my < canvasY + canvasSize) {
            // Marks painting as started so that func_146273_a keeps painting while the cursor
            // stays on the canvas.
            isDrawing = true;
            handleCanvasClick(mx, my);
            return;
        }

        int totalWidth = 370;
        int startX = (this.field_146294_l - totalWidth) / 2;
        int rightX = startX + 195;

        // Palette
        int palY = canvasY + R_OUTER * 2 + 16;
        // Uses the same 20×16 step and 18×14 swatch size as the drawing loop, so the whole swatch,
        // border included, counts as a hit.
        for (int i = 0; i < PALETTE.length; i++) {
            int px = rightX + (i % 8) * 20;
            int py = palY + (i / 8) * 16;
            if (mx >= px && mx < px + 18 && my >= py && my < py + 14) {
                int c = PALETTE[i] & 0xFFFFFF;
                float[] hsv = Color.RGBtoHSB((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF, null);
                hue = hsv[0]; sat = hsv[1]; val = hsv[2];
                return;
            }
        }

        // Hue ring vs SV triangle
        float dx = mx - wheelX, dy = my - wheelY;
        float dist = (float)Math.sqrt(dx * dx + dy * dy);
        int[] tv = triVerts();

        // A 2-pixel margin either side widens the hit band to distances 30 to 48 from the centre.
        draggingRing = (dist >= (R_INNER - 2) && dist <= (R_OUTER + 2));
        // The triangle is only tested when the ring missed; a press elsewhere clears both flags.
        draggingTri = !draggingRing && isInTriangle(mx, my, tv);

        if (draggingRing) updateHue(mx, my);
        if (draggingTri)  xyToSV(mx, my, tv);
    }

    @Override
    public void func_146273_a(int mx, int my, int btn, long dt) {
        super.func_146273_a(mx, my, btn, dt);
        // Painting only continues while the cursor is inside the canvas; leaving it does not
        // switch to a colour drag, because both drag flags stay false after a canvas press.
        if (isDrawing && mx >= canvasX && mx < canvasX + canvasSize && my >= canvasY && my < canvasY + canvasSize) {
            handleCanvasClick(mx, my);
        } else if (draggingRing) {
            // The hue drag uses only the angle, so it keeps working after the cursor leaves the
            // ring.
            updateHue(mx, my);
        } else if (draggingTri) {
            xyToSV(mx, my, triVerts());
        }
    }

    @Override
    public void func_146286_b(int mx, int my, int state) {
        super.func_146286_b(mx, my, state);
        // Ends every drag; a hex edit still pending is applied at this point as well as on Enter.
        draggingRing = false;
        draggingTri  = false;
        isDrawing    = false;
        if (hexDirty) { tryApplyHex(); hexDirty = false; }
    }

    private void handleCanvasClick(int mx, int my) {
        // Integer division maps to a cell, so mx = canvasX + 37 and my = canvasY + 52 give gx = 3,
        // gy = 5 and index 83.
        int gx = (mx - canvasX) / 10;
        int gy = (my - canvasY) / 10;
        if (gx < 0 || gx >= 16 || gy < 0 || gy >= 16) return;
        int index = gy * 16 + gx;
        int activeColor = 0xFF000000 | getCurrentRGB();

        // Pencil stores an opaque colour, and the eraser stores 0, which rendering leaves as
        // checkerboard.
        if      (selectedTool == TOOL_PENCIL) localPixels[index] = activeColor;
        else if (selectedTool == TOOL_ERASER) localPixels[index] = 0;
        else if (selectedTool == TOOL_PICKER) {
            // Alpha is ignored, so picking an erased cell sets hue 0, sat 0 and val 0, which is
            // black.
            int picked = localPixels[index] & 0xFFFFFF;
            float[] hsv = Color.RGBtoHSB((picked >> 16) & 0xFF, (picked >> 8) & 0xFF, picked & 0xFF, null);
            hue = hsv[0]; sat = hsv[1]; val = hsv[2];
        } else if (selectedTool == TOOL_BUCKET) {
            // The clicked cell's full ARGB value is the target, so erased (0) and opaque black
            // (0xFF000000) are separate regions.
            floodFill(gx, gy, localPixels[index], activeColor);
        }
    }

    private void floodFill(int startX, int startY, int targetColor, int replacementColor) {
        // Without this check, filled cells would still match the target and be queued again
        // forever.
        if (targetColor == replacementColor) return;
        Queue<int[]> queue = new LinkedList<>();
        queue.add(new int[]{startX, startY});
        while (!queue.isEmpty()) {
            int[] pt = queue.poll();
            int x = pt[0], y = pt[1];
            // Neighbours past the edge are queued freely and dropped here, so the fill stays
            // within the 256 cells.
            if (x < 0 || x >= 16 || y < 0 || y >= 16) continue;
            int idx = y * 16 + x;
            // Only exact matches spread, to the four side neighbours; diagonal cells are reached
            // only through them.
            if (localPixels[idx] == targetColor) {
                localPixels[idx] = replacementColor;
                queue.add(new int[]{x + 1, y}); queue.add(new int[]{x - 1, y});
                queue.add(new int[]{x, y + 1}); queue.add(new int[]{x, y - 1});
            }
        }
    }

    @Override
    protected void func_73869_a(char c, int key) throws IOException {
        super.func_73869_a(c, key);
        // Any key sent to the focused field marks the text dirty, even one that leaves it
        // unchanged.
        if (hexField.func_146206_l()) {
            hexField.func_146201_a(c, key);
            hexDirty = true;
            if (key == Keyboard.KEY_RETURN) {
                tryApplyHex();
                hexDirty = false;
            }
        }
        // Passes null to field_146297_k.func_147108_a as Save and Cancel do, without sending the
        // pixels.
        if (key == Keyboard.KEY_ESCAPE) field_146297_k.func_147108_a(null);
    }

    private void tryApplyHex() {
        try {
            // Text that is empty or not hexadecimal throws NumberFormatException, and the colour
            // is left as it was.
            int rgb = Integer.parseInt(hexField.func_146179_b().trim(), 16) & 0xFFFFFF;
            float[] hsv = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
            hue = hsv[0]; sat = hsv[1]; val = hsv[2];
        } catch (NumberFormatException ignored) {}
    }

    private void updateHue(int mx, int my) {
        // Hue is the angle measured clockwise from the top: straight right gives 0.25, straight
        // left 0.75.
        float angle = (float)Math.atan2(my - wheelY, mx - wheelX);
        hue = (angle + (float)Math.PI / 2f) / (2f * (float)Math.PI);
        // Angles above and to the left come out negative, such as -0.125 up and to the left, and
        // are wrapped to 0.875.
        if (hue < 0f) hue += 1f;
        // keep sat and val exactly as-is
    }

    private boolean isInTriangle(float px, float py, int[] tv) {
        float ax=tv[0], ay=tv[1]; // HUE VERTEX
        float bx=tv[2], by=tv[3]; // BLACK VERTEX
        float cx=tv[4], cy=tv[5]; // WHITE VERTEX
        
        float denom = (by - cy) * (ax - cx) + (cx - bx) * (ay - cy);
        // A flattened triangle counts as never hit.
        if (Math.abs(denom) < 0.0001f) return false;
        
        // Calculate barycentric coordinates
        float wa = ((by - cy)*(px-cx) + (cx-bx)*(py-cy)) / denom;  // Hue vertex weight
        float wb = ((cy - ay)*(px-cx) + (ax-cx)*(py-cy)) / denom;  // Black vertex weight
        float wc = 1f - wa - wb;                                    // White vertex weight
        
        // Check if all weights are non-negative (point is inside or on the triangle)
        return wa >= 0 && wb >= 0 && wc >= 0;
    }

    @Override
    protected void func_146284_a(GuiButton btn) throws IOException {
        // The tool buttons share the 10 to 13 range with the mapping in func_73866_w_.
        if (btn.field_146127_k >= 10 && btn.field_146127_k <= 13) {
            selectedTool = btn.field_146127_k - 10;
        } else if (btn.field_146127_k == 31) {
            int col = 0xFF000000 | getCurrentRGB();
            // Fill Canvas paints all 256 cells with the opaque current colour, while Clear All
            // sets every cell to the erased value 0.
            for (int i = 0; i < 256; i++) localPixels[i] = col;
        } else if (btn.field_146127_k == 32) {
            for (int i = 0; i < 256; i++) localPixels[i] = 0;
        } else if (btn.field_146127_k == 100) {
            // The payload carries "type" = "carpet_paint" and the full 256-entry "pixels" array,
            // tied to pos by PacketUpdateBlockConfig.
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74778_a("type", "carpet_paint");
            tag.func_74783_a("pixels", localPixels);
            MinigameMod.network.sendToServer(new PacketUpdateBlockConfig(pos, tag));
            field_146297_k.func_147108_a(null);
        } else if (btn.field_146127_k == 101) {
            // Cancel sends nothing, so edits in localPixels are dropped.
            field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public boolean func_73868_f() { return false; }
}
