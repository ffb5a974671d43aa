/* Stand-in for Forge's FMLCommonHandler: gives the mod the running server, set by the launcher. */
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    /** The running server, or null before it starts. */
    public static MinecraftServer hostServer;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return hostServer;
    }
}
