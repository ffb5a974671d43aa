/* Stand-in for Forge's RenderWorldLastEvent: posted after the world is drawn each frame, for overlays. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderWorldLastEvent extends Event {
    private final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }

    /** How far the frame lies between the last tick and the next, 0..1. */
    public float getPartialTicks() {
        return partialTicks;
    }
}
