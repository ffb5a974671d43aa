/* Replacement for fishlib's FLNBT: typed get/set on an ItemStack's tag compound, creating the tag on write. */
package com.renvivan.fishlib.nbt;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class FLNBT {

    private FLNBT() {
    }

    /** The stack's tag, attached first if the stack has none. */
    public static NBTTagCompound getTag(ItemStack stack) {
        if (!stack.func_77942_o()) {
            stack.func_77982_d(new NBTTagCompound());
        }
        return stack.func_77978_p();
    }

    public static boolean has(ItemStack stack, String key) {
        return stack.func_77942_o() && stack.func_77978_p().func_74764_b(key);
    }

    public static void set(ItemStack stack, String key, String value) {
        getTag(stack).func_74778_a(key, value);
    }

    public static void set(ItemStack stack, String key, int value) {
        getTag(stack).func_74768_a(key, value);
    }

    public static void set(ItemStack stack, String key, boolean value) {
        getTag(stack).func_74757_a(key, value);
    }

    // Getters return the default when the key is absent, without adding a tag to the stack.
    public static String getString(ItemStack stack, String key, String def) {
        return has(stack, key) ? stack.func_77978_p().func_74779_i(key) : def;
    }

    public static int getInt(ItemStack stack, String key, int def) {
        return has(stack, key) ? stack.func_77978_p().func_74762_e(key) : def;
    }

    public static boolean getBool(ItemStack stack, String key, boolean def) {
        return has(stack, key) ? stack.func_77978_p().func_74767_n(key) : def;
    }
}
