/* Stand-in for Forge's EventPriority: subscriber order, HIGHEST called first. */
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
