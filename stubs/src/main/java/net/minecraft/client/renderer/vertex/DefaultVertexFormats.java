/* Stand-in for Minecraft's DefaultVertexFormats: the vertex layouts the mod begins batches with. */
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181705_e = new VertexFormat("position");
    public static final VertexFormat field_181706_f = new VertexFormat("position_color");
    public static final VertexFormat field_181707_g = new VertexFormat("position_tex");
}
