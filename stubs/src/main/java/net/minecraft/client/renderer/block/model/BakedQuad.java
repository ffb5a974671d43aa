/* Stand-in for Minecraft's BakedQuad: one face of a baked model; nothing renders them here, so it carries no data. */
package net.minecraft.client.renderer.block.model;

public class BakedQuad {
}
