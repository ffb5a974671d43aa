/* Stand-in for Forge's RenderGameOverlayEvent: posted around drawing the in-game HUD; Post follows each element. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {

    public static class Post extends RenderGameOverlayEvent {
    }
}
