/*
 * Overlays painted images on a paintable block or slab, with one 16×16 dynamic texture per face.
 * Static maps shared by all instances key each texture and its registered resource location by a
 * string made of the position plus the face index. On every render call, each face's texture is
 * refreshed from the tile entity's pixel array if that array has exactly 256 entries. The render
 * method checks whether the block is a BlockPaintableSlab to choose half or full height. Then, for
 * each of the six faces, it binds that face's texture and draws one quad just inside the block
 * bounds, with back-face culling off.
 */
package com.renvivan.minigame.client.renderer;

import com.renvivan.minigame.block.BlockPaintableSlab;
import com.renvivan.minigame.tileentity.TileEntityPaintable;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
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

public class TileEntityPaintableRenderer extends TileEntitySpecialRenderer<TileEntityPaintable> {

    /**
     * Keyed by strings such as 3_70_-8_f2 (position, then face index), so one block holds up to
     * six entries in each map.
     */
    private static final Map<String, DynamicTexture> TEXTURE_CACHE = new HashMap<>();
    private static final Map<String, ResourceLocation> RESOURCE_CACHE = new HashMap<>();

    @Override
    public void func_192841_a(TileEntityPaintable te, double x, double y, double z,
                              float partialTicks, int destroyStage, float alpha) {
        if (te == null || te.func_145831_w() == null) return;

        // Reads the block at this tile entity's position; only the slab check below depends on it.
        IBlockState state = te.func_145831_w().func_180495_p(te.func_174877_v());
        boolean isSlab = state.func_177230_c() instanceof BlockPaintableSlab;

        // Every bound sits 0.0005 inside the unit cube, so a full block spans 0.0005 to 0.9995 in
        // y and a slab spans 0.0005 to 0.4995.
        final double minX = 0.0005, maxX = 0.9995;
        final double minZ = 0.0005, maxZ = 0.9995;
        final double minY = 0.0005;
        final double maxY = isSlab ? 0.4995 : 0.9995;

        GlStateManager.func_179094_E(); // push
        GlStateManager.func_179137_b(x, y, z); // offset to block pos

        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // With culling off, each quad is visible from either side whatever its vertex order.
        GlStateManager.func_179129_p(); // 关闭背面剔除
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buf = tessellator.func_178180_c();

        // Face order is 0 top, 1 bottom, 2 north, 3 south, 4 west, 5 east; the same index goes to
        // getFacePixels, so the tile entity's face arrays must use this order.
        for (int face = 0; face < 6; face++) {
            ResourceLocation loc = getOrCreateFaceTexture(te, face);
            // A face whose resource location comes back null is skipped before any buffer is
            // started.
            if (loc == null) continue;

            func_147499_a(loc); // 绑定该面的纹理
            // Each face gets its own begin and draw pair because a different texture is bound for
            // each face.
            buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);

            // 根据面绘制四边形（带 UV 坐标确保贴图正确映射）
            switch (face) {
                case 0: // 顶面（朝上）
                    // On the top, u follows x and v follows z, so texture rows run from north (v =
                    // 0) to south (v = 1).
                    buf.func_181662_b(minX, maxY, minZ).func_187315_a(0.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, maxY, minZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, maxY, maxZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(minX, maxY, maxZ).func_187315_a(0.0, 1.0).func_181675_d();
                    break;
                case 1: // 底面（朝下）
                    buf.func_181662_b(minX, minY, maxZ).func_187315_a(0.0, 1.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, maxZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, minZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(minX, minY, minZ).func_187315_a(0.0, 0.0).func_181675_d();
                    break;
                case 2: // 北面（Z-）
                    buf.func_181662_b(minX, maxY, minZ).func_187315_a(0.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, maxY, minZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, minZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(minX, minY, minZ).func_187315_a(0.0, 1.0).func_181675_d();
                    break;
                case 3: // 南面（Z+）
                    // On the south face u runs from east to west, the reverse of the north face,
                    // where u runs from west to east.
                    buf.func_181662_b(maxX, maxY, maxZ).func_187315_a(0.0, 0.0).func_181675_d();
                    buf.func_181662_b(minX, maxY, maxZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(minX, minY, maxZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, maxZ).func_187315_a(0.0, 1.0).func_181675_d();
                    break;
                case 4: // 西面（X-）
                    buf.func_181662_b(minX, maxY, maxZ).func_187315_a(0.0, 0.0).func_181675_d();
                    buf.func_181662_b(minX, maxY, minZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(minX, minY, minZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(minX, minY, maxZ).func_187315_a(0.0, 1.0).func_181675_d();
                    break;
                case 5: // 东面（X+）
                    buf.func_181662_b(maxX, maxY, minZ).func_187315_a(0.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, maxY, maxZ).func_187315_a(1.0, 0.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, maxZ).func_187315_a(1.0, 1.0).func_181675_d();
                    buf.func_181662_b(maxX, minY, minZ).func_187315_a(0.0, 1.0).func_181675_d();
                    break;
            }
            tessellator.func_78381_a();
        }

        // 恢复渲染状态
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179121_F(); // pop
    }

    /**
     * Returns the location of one face's texture and creates and registers a 16×16 dynamic texture
     * for a new position-and-face key. Unlike the carpet's dirty check, it copies and uploads the
     * face's pixels on every call whenever getFacePixels returns exactly 256 ints; a null or
     * wrongly sized array leaves whatever image the texture already holds.
     */
    private ResourceLocation getOrCreateFaceTexture(TileEntityPaintable te, int face) {
        BlockPos pos = te.func_174877_v();
        String key = pos.func_177958_n() + "_" + pos.func_177956_o() + "_" + pos.func_177952_p() + "_f" + face;

        DynamicTexture texture = TEXTURE_CACHE.get(key);
        if (texture == null) {
            texture = new DynamicTexture(16, 16);
            TEXTURE_CACHE.put(key, texture);

            // Registered under a name such as paintable_block_3_70_-8_f2, giving each face of each
            // position a separate location.
            ResourceLocation loc = Minecraft.func_71410_x().func_110434_K()
                    .func_110578_a("paintable_block_" + key, texture);
            RESOURCE_CACHE.put(key, loc);
        }

        // 直接从 TE 读取当前面的纹理数据并写入
        int[] dest = texture.func_110565_c();
        int[] src = te.getFacePixels(face);
        if (src != null && src.length == 256) {
            System.arraycopy(src, 0, dest, 0, 256);
            texture.func_110564_a();
        }

        return RESOURCE_CACHE.get(key);
    }
}
