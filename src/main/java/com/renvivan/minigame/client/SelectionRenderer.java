/*
 * Draws a client-side highlight of the two selection points held in ClientEditData, and of the
 * region between them, at the end of each world render pass, but only while the player holds an
 * edit wand in either hand. onRenderWorldLast reads both points, moves the render origin by the
 * player's interpolated position, and changes render state. It then calls drawBlockCorners for
 * each point that is set and drawAABB plus drawFilledAABB for the box spanning both. Last it
 * restores the state in reverse order. Each draw helper opens and flushes its own Tessellator
 * batch, with ln appending the vertex pairs for line batches.
 */
package com.renvivan.minigame.client;

import com.renvivan.minigame.item.ItemEditWand;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class SelectionRenderer {

    /**
     * Runs once per rendered frame. ClientEditData.pos1 and pos2 are read fresh each time, so
     * changes to them show up on the next frame without extra notification. Either point may be
     * null independently.
     */
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        // With no local player there is no position to render from, so nothing is drawn.
        if (player == null) return;

        // vykreslujem len ak má hráč prútik v ruke
        boolean hasWand = ItemEditWand.isWand(player.func_184614_ca()) ||
                          ItemEditWand.isWand(player.func_184592_cb());
        if (!hasWand) return;
        BlockPos p1 = ClientEditData.pos1;
        BlockPos p2 = ClientEditData.pos2;
        if (p1 == null && p2 == null) return;

        // sin lies in [-1, 1], so pulse swings between 0.5 and 1.0 and is used as alpha. A full
        // cycle takes about 2513 ms (2π × 400). For example, when sin is 0 the pulse is 0.75.
        float pulse = (float)(Math.sin(System.currentTimeMillis() / 400.0) * 0.25 + 0.75);

        float pt = event.getPartialTicks();
        // Each coordinate blends a pair of player position fields by the partial-tick fraction, so
        // the origin follows smooth motion between ticks. Translating by the negated result lets
        // all later vertices be given in plain world block coordinates.
        double cx = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * pt;
        double cy = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * pt;
        double cz = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * pt;

        // The push here is matched by the pop at the end of the method. Every state change between
        // them is undone in the closing block, so other renderers see the state they expect.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(-cx, -cy, -cz);
        GlStateManager.func_179097_i();
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(
                GlStateManager.SourceFactor.SRC_ALPHA,
                GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // This width applies to the corner brackets drawn next. The region outline below raises it
        // to 3.0 before drawing.
        GlStateManager.func_187441_d(2.5f);
        GlStateManager.func_179140_f();

        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();

        // modrý pre pos1
        if (p1 != null) {
            drawBlockCorners(buf, tess, p1, 0.0f, 1.0f, 1.0f, pulse);
        }
        // oranžový pre pos2
        if (p2 != null) {
            drawBlockCorners(buf, tess, p2, 1.0f, 0.55f, 0.0f, pulse);
        }

        // The region is only drawn once both points exist. A single point gets only its corner
        // brackets.
        if (p1 != null && p2 != null) {
            GlStateManager.func_187441_d(3.0f);

            // The max side gets +1 so the box covers both end blocks in full. For example, p1
            // (2,5,3) and p2 (0,5,7) give min (0,5,3) and max (3,6,8), which is a 3×1×5 block
            // region.
            double minX = Math.min(p1.func_177958_n(), p2.func_177958_n());
            double minY = Math.min(p1.func_177956_o(), p2.func_177956_o());
            double minZ = Math.min(p1.func_177952_p(), p2.func_177952_p());
            double maxX = Math.max(p1.func_177958_n(), p2.func_177958_n()) + 1;
            double maxY = Math.max(p1.func_177956_o(), p2.func_177956_o()) + 1;
            double maxZ = Math.max(p1.func_177952_p(), p2.func_177952_p()) + 1;

            AxisAlignedBB box = new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);

            // zlatý wireframe oblasti
            drawAABB(buf, tess, box, 1.0f, 0.85f, 0.1f, pulse * 0.9f);
            // polopriehľadná výplň
            drawFilledAABB(buf, tess, box, 1.0f, 0.85f, 0.1f, pulse * 0.15f);

            // Jemné particly dovnútra oblasti každých 10 tickov
            if (player.field_70173_aa % 10 == 0) {
                // Each coordinate is uniform in [min, max), so the particle spawns anywhere inside
                // the region box.
                double px = minX + Math.random() * (maxX - minX);
                double py = minY + Math.random() * (maxY - minY);
                double pz = minZ + Math.random() * (maxZ - minZ);
                // The particle starts with a velocity of (0, 0.02, 0), a slow upward drift, and
                // takes an empty extra-argument array.
                mc.field_71441_e.func_175688_a(EnumParticleTypes.END_ROD,
                        px, py, pz, 0, 0.02, 0, new int[0]);
            }
        }

        // The restore calls mirror the setup calls in reverse order, with the width set back to
        // 1.0.
        GlStateManager.func_187441_d(1.0f);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179098_w();
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
    }

    /**
     * Uses one GL_QUADS batch of 24 vertices, four per face for six faces, all with the same
     * color. It must not be called while another batch on this buffer is open, because it begins
     * its own.
     */
    private void drawFilledAABB(BufferBuilder buf, Tessellator tess, AxisAlignedBB bb,
                                float r, float g, float b, float a) {
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);
        // spodok
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        // top
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        // zepredu
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        // zozadu
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        // zlava
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        // zprava
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        buf.func_181662_b(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f).func_181666_a(r,g,b,a).func_181675_d();
        // Flushes the quads to the GPU and leaves the buffer free for the next helper's batch.
        tess.func_78381_a();
    }

    /**
     * Marks one block with 24 short strokes: three per corner, one along each axis and pointing
     * inward. The result is bracket-shaped corners rather than a full outline.
     */
    private void drawBlockCorners(BufferBuilder buf, Tessellator tess, BlockPos pos,
                                   float r, float g, float b, float a) {
        // The 0.005 outset puts the brackets just outside the block's faces, so they are not drawn
        // exactly on its surface. The far corner sits at +1.005.
        double x = pos.func_177958_n() - 0.005;
        double y = pos.func_177956_o() - 0.005;
        double z = pos.func_177952_p() - 0.005;
        double ex = pos.func_177958_n() + 1.005;
        double ey = pos.func_177956_o() + 1.005;
        double ez = pos.func_177952_p() + 1.005;
        // Each stroke runs a quarter of a block inward from its corner along one axis.
        double len = 0.25;

        // Every ln call adds exactly two vertices, so each pair forms one GL_LINES segment: 48
        // vertices for 24 strokes.
        buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);

        // 12 hrán, každá iba na krajoch pri rohoch
        ln(buf,x,y,z, x+len,y,z,  r,g,b,a); ln(buf,x,y,z, x,y+len,z, r,g,b,a); ln(buf,x,y,z, x,y,z+len, r,g,b,a);
        ln(buf,ex,y,z, ex-len,y,z, r,g,b,a); ln(buf,ex,y,z, ex,y+len,z, r,g,b,a); ln(buf,ex,y,z, ex,y,z+len, r,g,b,a);
        ln(buf,x,y,ez, x+len,y,ez, r,g,b,a); ln(buf,x,y,ez, x,y+len,ez, r,g,b,a); ln(buf,x,y,ez, x,y,ez-len, r,g,b,a);
        ln(buf,ex,y,ez, ex-len,y,ez, r,g,b,a); ln(buf,ex,y,ez, ex,y+len,ez, r,g,b,a); ln(buf,ex,y,ez, ex,y,ez-len, r,g,b,a);
        ln(buf,x,ey,z, x+len,ey,z, r,g,b,a); ln(buf,x,ey,z, x,ey-len,z, r,g,b,a); ln(buf,x,ey,z, x,ey,z+len, r,g,b,a);
        ln(buf,ex,ey,z, ex-len,ey,z, r,g,b,a); ln(buf,ex,ey,z, ex,ey-len,z, r,g,b,a); ln(buf,ex,ey,z, ex,ey,z+len, r,g,b,a);
        ln(buf,x,ey,ez, x+len,ey,ez, r,g,b,a); ln(buf,x,ey,ez, x,ey-len,ez, r,g,b,a); ln(buf,x,ey,ez, x,ey,ez-len, r,g,b,a);
        ln(buf,ex,ey,ez, ex-len,ey,ez, r,g,b,a); ln(buf,ex,ey,ez, ex,ey-len,ez, r,g,b,a); ln(buf,ex,ey,ez, ex,ey,ez-len, r,g,b,a);
        tess.func_78381_a();
    }

    /**
     * Draws the 12 edges of the box as one GL_LINES batch of 24 vertices: four on the bottom face,
     * four on the top face and four vertical edges. Unlike drawBlockCorners it adds no outset.
     */
    private void drawAABB(BufferBuilder buf, Tessellator tess, AxisAlignedBB bb,
                           float r, float g, float b, float a) {
        buf.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);
        // dolna stena
        ln(buf,bb.field_72340_a,bb.field_72338_b,bb.field_72339_c, bb.field_72336_d,bb.field_72338_b,bb.field_72339_c, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72338_b,bb.field_72339_c, bb.field_72336_d,bb.field_72338_b,bb.field_72334_f, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72338_b,bb.field_72334_f, bb.field_72340_a,bb.field_72338_b,bb.field_72334_f, r,g,b,a);
        ln(buf,bb.field_72340_a,bb.field_72338_b,bb.field_72334_f, bb.field_72340_a,bb.field_72338_b,bb.field_72339_c, r,g,b,a);
        // horna stena
        ln(buf,bb.field_72340_a,bb.field_72337_e,bb.field_72339_c, bb.field_72336_d,bb.field_72337_e,bb.field_72339_c, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72337_e,bb.field_72339_c, bb.field_72336_d,bb.field_72337_e,bb.field_72334_f, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72337_e,bb.field_72334_f, bb.field_72340_a,bb.field_72337_e,bb.field_72334_f, r,g,b,a);
        ln(buf,bb.field_72340_a,bb.field_72337_e,bb.field_72334_f, bb.field_72340_a,bb.field_72337_e,bb.field_72339_c, r,g,b,a);
        // zvislé hrany
        ln(buf,bb.field_72340_a,bb.field_72338_b,bb.field_72339_c, bb.field_72340_a,bb.field_72337_e,bb.field_72339_c, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72338_b,bb.field_72339_c, bb.field_72336_d,bb.field_72337_e,bb.field_72339_c, r,g,b,a);
        ln(buf,bb.field_72336_d,bb.field_72338_b,bb.field_72334_f, bb.field_72336_d,bb.field_72337_e,bb.field_72334_f, r,g,b,a);
        ln(buf,bb.field_72340_a,bb.field_72338_b,bb.field_72334_f, bb.field_72340_a,bb.field_72337_e,bb.field_72334_f, r,g,b,a);
        tess.func_78381_a();
    }

    /**
     * Appends the two endpoints of one segment with the same color. It is only meaningful inside
     * an open GL_LINES batch. Adding any unpaired vertex elsewhere would shift every later segment
     * in that batch.
     */
    private void ln(BufferBuilder buf,
                     double x1, double y1, double z1,
                     double x2, double y2, double z2,
                     float r, float g, float b, float a) {
        buf.func_181662_b(x1, y1, z1).func_181666_a(r, g, b, a).func_181675_d();
        buf.func_181662_b(x2, y2, z2).func_181666_a(r, g, b, a).func_181675_d();
    }
}
