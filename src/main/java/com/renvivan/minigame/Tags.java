/*
 * Holds the mod id, display name and version constants; never instantiated.
 */
package com.renvivan.minigame;

public class Tags {
    public static final String MOD_ID = "minigamemod";
    public static final String MOD_NAME = "Epik Minigame";
    public static final String VERSION = "1.4.1";
    
    private Tags() {}
}
