/* Stand-in for Forge's DimensionManager: dimension ids bound to types, and the server world of each. */
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {
    private static final Map<Integer, DimensionType> TYPES = new HashMap<>();
    private static final Map<Integer, WorldServer> WORLDS = new TreeMap<>();

    static {
        hostReset();
    }

    public static void registerDimension(int id, DimensionType type) {
        TYPES.put(id, type);
    }

    public static boolean isDimensionRegistered(int id) {
        return TYPES.containsKey(id);
    }

    public static DimensionType getProviderType(int id) {
        DimensionType type = TYPES.get(id);
        if (type == null) throw new IllegalArgumentException("Dimension " + id + " is not registered");
        return type;
    }

    /** Creates the world of a registered dimension for the running server (it registers itself). */
    public static void initDimension(int id) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) throw new IllegalStateException("No server to create dimension " + id + " in");
        new WorldServer(server, id);
    }

    public static WorldServer getWorld(int id) {
        return WORLDS.get(id);
    }

    /** The loaded worlds by dimension id (live; WorldServer adds itself). */
    public static Map<Integer, WorldServer> hostWorlds() {
        return WORLDS;
    }

    /** Forgets every world and every dimension but the overworld. */
    public static void hostReset() {
        WORLDS.clear();
        TYPES.clear();
        TYPES.put(0, DimensionType.OVERWORLD);
    }
}
