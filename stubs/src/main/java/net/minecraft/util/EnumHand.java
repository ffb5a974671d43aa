/* Stand-in for Minecraft's EnumHand: which hand holds or uses an item. */
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
