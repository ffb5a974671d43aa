/* Stand-in for Forge's PlayerDropsEvent: the items a dying player will drop; subscribers may edit the list, cancelling drops none. */
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class PlayerDropsEvent extends PlayerEvent {
    private final List<EntityItem> drops;

    /** drops must be mutable: the launcher spawns what is left in it after posting. */
    public PlayerDropsEvent(EntityPlayer player, List<EntityItem> drops) {
        super(player);
        this.drops = drops;
    }

    public List<EntityItem> getDrops() {
        return drops;
    }
}
