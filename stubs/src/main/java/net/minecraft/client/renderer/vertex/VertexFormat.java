/* Stand-in for Minecraft's VertexFormat: names which attributes a vertex carries; vertices are not stored, so it holds only the name. */
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
