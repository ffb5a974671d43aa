/* Stand-in for Minecraft's InventoryPlayer: 36 main slots (0-8 the hotbar) and the offhand slot 36. */
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public static final int HOST_OFFHAND = 36;

    // currentItem: the selected hotbar slot
    public int field_70461_c;
    private final ItemStack[] slots = new ItemStack[37];

    public InventoryPlayer(EntityPlayer player) {
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    // getSizeInventory
    public int func_70302_i_() {
        return slots.length;
    }

    // getStackInSlot
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < slots.length ? slots[index] : ItemStack.field_190927_a;
    }

    // setInventorySlotContents
    public void func_70299_a(int index, ItemStack stack) {
        if (index >= 0 && index < slots.length) slots[index] = stack == null ? ItemStack.field_190927_a : stack;
    }

    /**
     * addItemStackToInventory: tops up matching stacks in the main slots, then fills empty ones.
     * The stack shrinks by what was taken; true when all of it fit.
     */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
            ItemStack s = slots[i];
            if (!s.func_190926_b() && s.func_77973_b() == stack.func_77973_b() && s.func_77960_j() == stack.func_77960_j()
                    && Objects.equals(s.func_77978_p(), stack.func_77978_p())) {
                int move = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                if (move > 0) {
                    s.func_190917_f(move);
                    stack.func_190918_g(move);
                }
            }
        }
        for (int i = 0; i < 36 && !stack.func_190926_b(); i++) {
            if (slots[i].func_190926_b()) {
                int move = Math.min(stack.func_190916_E(), stack.func_77976_d());
                ItemStack part = stack.func_77946_l();
                part.func_190920_e(move);
                slots[i] = part;
                stack.func_190918_g(move);
            }
        }
        return stack.func_190926_b();
    }
}
