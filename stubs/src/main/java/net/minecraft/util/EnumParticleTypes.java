/* Stand-in for Minecraft's EnumParticleTypes: the particle kinds the mod spawns (nothing is drawn). */
package net.minecraft.util;

public enum EnumParticleTypes {
    FLAME, REDSTONE, SPELL_INSTANT, END_ROD
}
