/* Stand-in for Minecraft's EnumCreatureType: the spawn categories a chunk generator is asked about. */
package net.minecraft.entity;

public enum EnumCreatureType {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE
}
