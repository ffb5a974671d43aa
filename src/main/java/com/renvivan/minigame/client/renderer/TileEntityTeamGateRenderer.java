/*
 * Draws a team gate as a translucent tinted cube with darker outline edges that merges into
 * adjacent gates of the same team. For each of the six neighbors, isSameGate reports a connection
 * when that position holds a team gate with no mimic state whose team matches, ignoring case.
 * Faces toward connected neighbors are left out, and an edge is drawn only when neither face
 * meeting at it is connected. Nothing is drawn while the gate itself has a mimic state. The tint
 * comes from TeamManager's color for the team, or a fixed default when the team is null or empty,
 * and the fill and the lines are drawn in two passes with different depth-write settings.
 */
package com.renvivan.minigame.client.renderer;

import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.tileentity.TileEntityTeamGate;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import org.lwjgl.opengl.GL11;

public class TileEntityTeamGateRenderer extends TileEntitySpecialRenderer<TileEntityTeamGate> {

    /**
     * Decides whether the neighbor at checkPos merges with this gate: true only for a
     * TileEntityTeamGate with no mimic state whose team equals myTeam, ignoring case. A null team
     * on either side counts as an empty string, so two gates with no team connect, and "red"
     * matches "RED".
     */
    private boolean isSameGate(World world, BlockPos checkPos, String myTeam) {
        if (world == null || checkPos == null) return false;
        TileEntity te = world.func_175625_s(checkPos);
        if (te instanceof TileEntityTeamGate) {
            TileEntityTeamGate gate = (TileEntityTeamGate) te;
            // 如果邻居是伪装态方块，不计算连接
            if (gate.getMimicState() != null) return false;

            String otherTeam = gate.getAllowedTeam() != null ? gate.getAllowedTeam() : "";
            String thisTeam = myTeam != null ? myTeam : "";

            return thisTeam.equalsIgnoreCase(otherTeam);
        }
        return false;
    }

    @Override
    public void func_192841_a(TileEntityTeamGate te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        if (te == null) return;
        // A gate that has a mimic state draws nothing in this renderer.
        if (te.getMimicState() != null) return;

        // 获取邻居连接状态
        World world = te.func_145831_w();
        BlockPos pos = te.func_174877_v();
        String team = te.getAllowedTeam();

        // Each flag is true when the neighbor on that side merges with this gate; a true flag
        // drops the fill face on that side and every edge touching it.
        boolean hasDown = isSameGate(world, pos.func_177977_b(), team);
        boolean hasUp = isSameGate(world, pos.func_177984_a(), team);
        boolean hasNorth = isSameGate(world, pos.func_177978_c(), team);
        boolean hasSouth = isSameGate(world, pos.func_177968_d(), team);
        boolean hasWest = isSameGate(world, pos.func_177976_e(), team);
        boolean hasEast = isSameGate(world, pos.func_177974_f(), team);

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        // 渲染设置
        GlStateManager.func_179090_x();
        GlStateManager.func_179147_l();
        GlStateManager.func_179129_p();
        GlStateManager.func_179140_f();
        // Color channels blend by source alpha, while the alpha factors ONE and ZERO write the
        // source alpha straight through.
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);

        // The default tint (0.6, 0.8, 1.0) applies when the team is null or empty; otherwise the
        // team's 0–255 RGB values are scaled to 0–1, so 255 becomes 1.0 and 85 about 0.33.
        float r=0.6f, g=0.8f, b=1.0f;
        if (team!=null && !team.isEmpty()) {
            TextFormatting colorEnum = TeamManager.getTeamColor(team);
            int[] rgb = TeamManager.getFormattingRgb(colorEnum);
            r = rgb[0]/255.0f; g = rgb[1]/255.0f; b = rgb[2]/255.0f;
        }
        float fillAlpha = 0.25f;

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();

        double min = 0.0, max = 1.0;

        // 1. 绘制填充面
        GlStateManager.func_179132_a(false);
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181706_f);

        // A face is omitted when the neighbor on that side merges with this gate, so two adjacent
        // gates show no wall between them.
        if (!hasDown) {
            buffer.func_181662_b(min, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        if (!hasUp) {
            buffer.func_181662_b(min, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        if (!hasNorth) {
            buffer.func_181662_b(min, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        if (!hasSouth) {
            buffer.func_181662_b(min, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        if (!hasWest) {
            buffer.func_181662_b(min, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(min, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        if (!hasEast) {
            buffer.func_181662_b(max, min, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, min).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, max, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
            buffer.func_181662_b(max, min, max).func_181666_a(r, g, b, fillAlpha).func_181675_d();
        }
        tessellator.func_78381_a();

        // 2. 绘制轮廓线
        GlStateManager.func_179132_a(true);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glLineWidth(3.5f);

        // The outline uses 70% of the fill color at 95% opacity; the default 0.6, 0.8, 1.0 becomes
        // 0.42, 0.56, 0.7.
        float lineR = r * 0.7f, lineG = g * 0.7f, lineB = b * 0.7f;
        float lineAlpha = 0.95f;

        buffer.func_181668_a(GL11.GL_LINES, DefaultVertexFormats.field_181706_f);

        // 底面边框
        if (!hasDown && !hasNorth) drawLine(buffer, min,min,min, max,min,min, lineR,lineG,lineB,lineAlpha);
        if (!hasDown && !hasSouth) drawLine(buffer, min,min,max, max,min,max, lineR,lineG,lineB,lineAlpha);
        if (!hasDown && !hasWest)  drawLine(buffer, min,min,min, min,min,max, lineR,lineG,lineB,lineAlpha);
        if (!hasDown && !hasEast)  drawLine(buffer, max,min,min, max,min,max, lineR,lineG,lineB,lineAlpha);

        // 顶面边框
        if (!hasUp && !hasNorth) drawLine(buffer, min,max,min, max,max,min, lineR,lineG,lineB,lineAlpha);
        if (!hasUp && !hasSouth) drawLine(buffer, min,max,max, max,max,max, lineR,lineG,lineB,lineAlpha);
        if (!hasUp && !hasWest)  drawLine(buffer, min,max,min, min,max,max, lineR,lineG,lineB,lineAlpha);
        if (!hasUp && !hasEast)  drawLine(buffer, max,max,min, max,max,max, lineR,lineG,lineB,lineAlpha);

        // 侧面边框 (北/南)
        if (!hasNorth && !hasWest) drawLine(buffer, min,min,min, min,max,min, lineR,lineG,lineB,lineAlpha);
        if (!hasNorth && !hasEast) drawLine(buffer, max,min,min, max,max,min, lineR,lineG,lineB,lineAlpha);
        if (!hasSouth && !hasWest) drawLine(buffer, min,min,max, min,max,max, lineR,lineG,lineB,lineAlpha);
        if (!hasSouth && !hasEast) drawLine(buffer, max,min,max, max,max,max, lineR,lineG,lineB,lineAlpha);

        tessellator.func_78381_a();

        // 清理状态
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GlStateManager.func_179145_e();
        GlStateManager.func_179089_o();
        GlStateManager.func_179098_w();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    /**
     * Adds one line segment as two colored vertices; it must be called between a GL_LINES begin on
     * this buffer and the tessellator's draw.
     */
    private void drawLine(BufferBuilder buffer, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        buffer.func_181662_b(x1, y1, z1).func_181666_a(r, g, b, a).func_181675_d();
        buffer.func_181662_b(x2, y2, z2).func_181666_a(r, g, b, a).func_181675_d();
    }
}
