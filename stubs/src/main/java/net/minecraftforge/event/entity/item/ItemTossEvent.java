/* Stand-in for Forge's ItemTossEvent: a player threw an item entity out; cancelling removes it from the world. */
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.EntityItem;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ItemTossEvent extends Event {
    private final EntityItem entityItem;

    public ItemTossEvent(EntityItem entityItem) {
        this.entityItem = entityItem;
    }

    public EntityItem getEntityItem() {
        return entityItem;
    }
}
