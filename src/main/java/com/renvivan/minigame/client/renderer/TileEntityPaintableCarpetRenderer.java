/*
 * Draws a paintable carpet as a textured slab one sixteenth of a block tall, whose 16×16 image
 * comes from the tile entity's pixel array. Each render call looks up a dynamic texture and its
 * registered resource location by block position, in two static maps that all carpets share.
 * Pixels are copied in and uploaded only when the tile entity reports its texture dirty or when
 * that position has no texture yet. The render method then binds that texture and draws six quads
 * (top, bottom and four sides), each mapping the whole image, between a matrix push and pop.
 */
package com.renvivan.minigame.client.renderer;

import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.opengl.GL11;

public class TileEntityPaintableCarpetRenderer extends TileEntitySpecialRenderer<TileEntityPaintableCarpet> {

    /**
     * Static, so shared across renderer instances; maps each carpet's position to its 16×16
     * texture and is filled lazily by getOrCreateCarpetTexture.
     */
    private static final Map<BlockPos, DynamicTexture> TEXTURE_CACHE = new HashMap<>();
    /**
     * Holds the resource location registered for the texture at the same position;
     * getOrCreateCarpetTexture fills both maps together, so a position found in one map is also in
     * the other.
     */
    private static final Map<BlockPos, ResourceLocation> RESOURCE_CACHE = new HashMap<>();

    @Override
    public void func_192841_a(TileEntityPaintableCarpet te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        // Nothing is drawn for a missing tile entity or one that has no world.
        if (te == null || te.func_145831_w() == null) return;

        GlStateManager.func_179094_E(); // push
        GlStateManager.func_179137_b(x, y, z); // offset to block pos

        // 获取或创建纹理
        ResourceLocation loc = getOrCreateCarpetTexture(te);
        // The texture is bound once before any vertices are sent, so all six quads sample the same
        // carpet image.
        func_147499_a(loc);

        // 设置渲染状态
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179141_d();
        // With the alpha test on, fragments whose alpha is 0.01 or less are discarded rather than
        // blended.
        GlStateManager.func_179092_a(GL11.GL_GREATER, 0.01F);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();

        // 1. 顶面（朝上，面向玩家）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The top lies at y = 0.0625 (1/16 block); u follows x and v follows z, from 0 at the
        // block's minimum corner to 1 at the opposite one.
        bufferbuilder.func_181662_b(0.0, 0.0625, 1.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 1.0).func_187315_a(1.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 0.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0625, 0.0).func_187315_a(0.0, 0.0).func_181675_d();
        tessellator.func_78381_a();

        // 2. 底面（朝下）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The bottom sits at y = 0.001 rather than 0, just above the block floor, and repeats the
        // top's x→u, z→v mapping.
        bufferbuilder.func_181662_b(0.0, 0.001, 0.0).func_187315_a(0.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.001, 0.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.001, 1.0).func_187315_a(1.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.001, 1.0).func_187315_a(0.0, 1.0).func_181675_d();
        tessellator.func_78381_a();

        // 3. 西侧（X=0）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Each side stretches the whole 16×16 image onto a strip 1 wide and 0.0625 tall, with v =
        // 0 along the top edge and v = 1 along the bottom.
        bufferbuilder.func_181662_b(0.0, 0.0, 1.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0625, 1.0).func_187315_a(0.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0625, 0.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0, 0.0).func_187315_a(1.0, 1.0).func_181675_d();
        tessellator.func_78381_a();

        // 4. 东侧（X=1）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(1.0, 0.0, 0.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 0.0).func_187315_a(0.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 1.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0, 1.0).func_187315_a(1.0, 1.0).func_181675_d();
        tessellator.func_78381_a();

        // 5. 南侧（Z=1）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(1.0, 0.0, 1.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 1.0).func_187315_a(0.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0625, 1.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0, 1.0).func_187315_a(1.0, 1.0).func_181675_d();
        tessellator.func_78381_a();

        // 6. 北侧（Z=0）
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(0.0, 0.0, 0.0).func_187315_a(0.0, 1.0).func_181675_d();
        bufferbuilder.func_181662_b(0.0, 0.0625, 0.0).func_187315_a(0.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0625, 0.0).func_187315_a(1.0, 0.0).func_181675_d();
        bufferbuilder.func_181662_b(1.0, 0.0, 0.0).func_187315_a(1.0, 1.0).func_181675_d();
        tessellator.func_78381_a();

        // 恢复渲染状态
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F(); // pop
    }

    /**
     * Returns the resource location of this carpet's texture and creates and registers a 16×16
     * dynamic texture the first time a position is seen. Pixels are copied only when the dirty
     * flag is set or the texture is new; otherwise the cached image is reused unchanged.
     */
    private ResourceLocation getOrCreateCarpetTexture(TileEntityPaintableCarpet te) {
        BlockPos pos = te.func_174877_v();

        if (te.isTextureDirty() || !TEXTURE_CACHE.containsKey(pos)) {
            // The flag is cleared before copying, so one dirty mark leads to one upload on the
            // next frame.
            te.clearTextureDirty();

            // The texture may already exist here when only the dirty flag triggered this branch.
            DynamicTexture texture = TEXTURE_CACHE.get(pos);
            if (texture == null) {
                texture = new DynamicTexture(16, 16);
                TEXTURE_CACHE.put(pos, texture);
                // The registered name is built from the coordinates; a carpet at (10, 64, -3), for
                // example, gets paintable_carpet_10_64_-3, so each position has its own location.
                ResourceLocation loc = Minecraft.func_71410_x().func_110434_K()
                        .func_110578_a("paintable_carpet_" + pos.func_177958_n() + "_" + pos.func_177956_o() + "_" + pos.func_177952_p(), texture);
                RESOURCE_CACHE.put(pos, loc);
            }

            int[] dest = texture.func_110565_c();
            int[] src = te.getPixels();
            // Copies exactly 256 ints, one per pixel of the 16×16 image; getPixels must supply at
            // least that many entries or arraycopy throws.
            System.arraycopy(src, 0, dest, 0, 256);
            // Uploads the changed pixel array so the bound texture shows the new image.
            texture.func_110564_a();
        }

        return RESOURCE_CACHE.get(pos);
    }
}
