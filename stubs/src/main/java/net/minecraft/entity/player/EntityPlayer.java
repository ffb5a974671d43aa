/* Stand-in for Minecraft's EntityPlayer: a named player with inventory, held items, game mode, permission level and the messages it receives. */
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    /** What the player was sent: "chat: TEXT", "actionbar: TEXT", "title: TEXT", "subtitle: TEXT". */
    public final List<String> hostReceived = new ArrayList<String>();
    /** Operator level: 0 for a plain player, 4 for an op. */
    public int hostPermissionLevel;
    private final String name;
    private boolean creative;
    private EnumHand activeHand;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // Offline-mode id, the same on client and server, so data keyed by it matches.
        this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return hostPermissionLevel >= permLevel;
    }

    // sendMessage
    @Override
    public void func_145747_a(ITextComponent message) {
        hostReceive("chat", message);
    }

    /** Records a received text without its § formatting codes. */
    public void hostReceive(String kind, ITextComponent message) {
        hostReceived.add(kind + ": " + message.func_150260_c().replaceAll("\u00a7.", ""));
    }

    // isCreative
    public boolean func_184812_l_() {
        return creative;
    }

    public void hostSetCreative(boolean creative) {
        this.creative = creative;
    }

    // getHeldItem
    public ItemStack func_184586_b(EnumHand hand) {
        return field_71071_by.func_70301_a(slotOf(hand));
    }

    // setHeldItem
    public void func_184611_a(EnumHand hand, ItemStack stack) {
        field_71071_by.func_70299_a(slotOf(hand), stack);
    }

    // getHeldItemMainhand
    public ItemStack func_184614_ca() {
        return func_184586_b(EnumHand.MAIN_HAND);
    }

    // getHeldItemOffhand
    public ItemStack func_184592_cb() {
        return func_184586_b(EnumHand.OFF_HAND);
    }

    private int slotOf(EnumHand hand) {
        return hand == EnumHand.OFF_HAND ? InventoryPlayer.HOST_OFFHAND : field_71071_by.field_70461_c;
    }

    // setActiveHand: starts using (drinking) the item in that hand
    public void func_184598_c(EnumHand hand) {
        activeHand = hand;
    }

    /** Finishes the item use begun by func_184598_c at once, as if its use time had passed. */
    public void hostFinishUsing() {
        if (activeHand == null) return;
        EnumHand hand = activeHand;
        activeHand = null;
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b()) {
            func_184611_a(hand, stack.func_77973_b().func_77654_b(stack, field_70170_p, this));
        }
    }

    // addItemStackToInventory
    public boolean func_191521_c(ItemStack stack) {
        return field_71071_by.func_70441_a(stack);
    }

    // dropItem: the stack falls from the player's eyes into the world
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /** Empties every slot into item entities around the player (not yet spawned), as on death. */
    public List<EntityItem> hostInventoryDrops() {
        List<EntityItem> drops = new ArrayList<EntityItem>();
        for (int i = 0; i < field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = field_71071_by.func_70301_a(i);
            if (!stack.func_190926_b()) {
                drops.add(new EntityItem(field_70170_p, field_70165_t, field_70163_u + 1.32D, field_70161_v, stack));
                field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
            }
        }
        return drops;
    }
}
