/* Stand-in for Forge's ColorHandlerEvent: posted once on the client so mods register block and item tints. */
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ColorHandlerEvent extends Event {

    public static class Block extends ColorHandlerEvent {
        private final BlockColors blockColors;

        public Block(BlockColors blockColors) {
            this.blockColors = blockColors;
        }

        public BlockColors getBlockColors() {
            return blockColors;
        }
    }

    /**
     * Unlike Forge's Item color event, this one takes no BlockColors and offers no getBlockColors.
     */
    public static class Item extends ColorHandlerEvent {
        private final ItemColors itemColors;

        public Item(ItemColors itemColors) {
            this.itemColors = itemColors;
        }

        public ItemColors getItemColors() {
            return itemColors;
        }
    }
}
