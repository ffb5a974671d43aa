/* Stand-in for Minecraft's ItemCameraTransforms: how a held item is posed; nothing is posed here, so it carries no data. */
package net.minecraft.client.renderer.block.model;

public class ItemCameraTransforms {
}
