/* Stand-in for Forge's Loader: which mods are present and which one is being loaded. */
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public class Loader {
    /** Filled by the launcher ("minigamemod", and "fishlib" unless --no-fishlib). */
    public static Set<String> hostLoadedMods = new HashSet<>();

    private static String activeModId;

    public static boolean isModLoaded(String modId) {
        return hostLoadedMods.contains(modId);
    }

    /** The mod whose loading is under way, or null; unqualified registry names take it as namespace. */
    public static String hostActiveModId() {
        return activeModId;
    }

    public static void hostSetActiveModId(String modId) {
        activeModId = modId;
    }
}
