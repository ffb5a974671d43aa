/* Stand-in for Minecraft's EnumAction: how an item is used while the use key is held. */
package net.minecraft.item;

public enum EnumAction {
    NONE, EAT, DRINK, BLOCK, BOW
}
