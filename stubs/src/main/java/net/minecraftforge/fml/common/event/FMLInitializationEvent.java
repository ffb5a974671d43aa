/* Stand-in for Forge's FMLInitializationEvent: the init lifecycle step; carries nothing. */
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
