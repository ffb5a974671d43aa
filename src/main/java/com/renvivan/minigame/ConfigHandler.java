/*
 * Reads the mod's settings from a Forge config file into public static fields that the rest of the
 * mod reads directly. init creates the Configuration once and loads it, and reload and
 * loadConfiguration re-read the same file into the same fields. init must therefore run first, or
 * config is still null when it is dereferenced. Settings fall into the general, game, respawn and
 * koth categories, and Forge clamps every integer setting to its listed range.
 */
package com.renvivan.minigame;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class ConfigHandler {
    /**
     * Shared handle to the file. It is null until init runs and is created only once, because init
     * skips creation when a handle already exists.
     */
    public static Configuration config;
    
    /**
     * Team names as stored. teamColors is matched to them by position, as the TeamColors
     * description asks.
     */
    public static String[] teams;
    public static String[] teamColors;
    public static int goldSpawnerInterval;
    public static String goldSpawnerItem;
    public static int winScore;              // points to win (KOTH)
    public static int countdownSeconds;      // countdown before game starts
    public static boolean friendlyFire;      // allow same-team PvP
    /**
     * Potion settings applied on respawn: durations are in ticks and amplifiers start at 0 for
     * level I. The default 60 ticks lasts three seconds at 20 ticks per second.
     */
    public static int respawnResistanceTicks;
    public static int respawnResistanceLevel;
    public static int respawnRegenTicks;
    public static int respawnRegenLevel;

    // KOTH
    public static float kothCaptureSpeed;
    /**
     * Float progress rates per tick, read through get().getDouble() with no range, so zero or
     * negative values pass through unchanged.
     */
    public static float kothDecaySpeed;
    public static float kothNeutralizeSpeed;
    /**
     * Reward item registry names, each with a count from 0 to 64. The defaults are an empty name
     * with count 0.
     */
    public static String kothRewardItem1;
    public static int kothRewardItem1Count;
    public static String kothRewardItem2;
    public static int kothRewardItem2Count;
    public static int kothSpeedBoostTicks;
    public static int kothSpeedBoostLevel;

    /**
     * A second call is ignored whatever file it passes, so the first file given is the one used.
     */
    public static void init(File configFile) {
        if (config == null) {
            config = new Configuration(configFile);
            loadConfiguration();
        }
    }

    /**
     * Each getter returns the stored value, or creates the key with its default and description
     * when it is missing.
     */
    public static void loadConfiguration() {
        try {
            // Reads the file from disk again, so edits made to it while the game runs are picked
            // up by a later reload.
            config.load();

            teams = config.getStringList("Teams", Configuration.CATEGORY_GENERAL, 
                    new String[]{"Red", "Blue"}, "List of teams for the minigame.");
            teamColors = config.getStringList("TeamColors", Configuration.CATEGORY_GENERAL,
                    new String[]{"RED", "BLUE"}, "Chat colors for teams (same order as Teams). Valid: RED, BLUE, GREEN, YELLOW, GOLD, AQUA, DARK_AQUA, LIGHT_PURPLE, DARK_PURPLE, WHITE, GRAY, DARK_GRAY, BLACK, DARK_RED, DARK_GREEN.");

            // Fall back to the default teams if none are configured
            if (teams == null || teams.length == 0) {
                // Colors are reset together with the names, so the defaults stay paired. A
                // non-empty team list is kept as given whatever the color list holds.
                teams = new String[]{"Red", "Blue"};
                teamColors = new String[]{"RED", "BLUE"};
            }
            
            // Out-of-range values are clamped. A stored interval of 5 comes back as 20, and one of
            // 100000 comes back as 72000.
            goldSpawnerInterval = config.getInt("GoldSpawnerInterval", Configuration.CATEGORY_GENERAL, 
                    100, 20, 72000, "Interval in ticks between item spawns from the Gold Spawner (20 = 1 second).");
            
            goldSpawnerItem = config.getString("GoldSpawnerItem", Configuration.CATEGORY_GENERAL, 
                    "minecraft:gold_ingot", "Registry name of the item spawned by the Gold Spawner.");
            
            // The minimum of 1 means a stored 0 or a negative value is read as 1.
            winScore = config.getInt("WinScore", "game", 100, 1, Integer.MAX_VALUE,
                    "Points required to win the game (used by KOTH).");

            // A stored value of 0 is allowed; anything above 60 is read as 60.
            countdownSeconds = config.getInt("CountdownSeconds", "game", 10, 0, 60,
                    "Seconds of countdown shown before the game starts. Set to 0 to skip.");

            friendlyFire = config.getBoolean("FriendlyFire", "game", false,
                    "Whether players on the same team can damage each other.");
            respawnResistanceTicks = config.getInt("RespawnResistanceTicks", "respawn", 60, 0, 6000,
                    "Duration in ticks of the Resistance effect given on respawn.");
            respawnResistanceLevel = config.getInt("RespawnResistanceLevel", "respawn", 4, 0, 10,
                    "Amplifier of the Resistance effect given on respawn (0 = Resistance I).");
            respawnRegenTicks = config.getInt("RespawnRegenTicks", "respawn", 60, 0, 6000,
                    "Duration in ticks of the Regeneration effect given on respawn.");
            respawnRegenLevel = config.getInt("RespawnRegenLevel", "respawn", 2, 0, 10,
                    "Amplifier of the Regeneration effect given on respawn (0 = Regen I).");

            // Read as a double and narrowed to float. Going by its description, the default 1.0
            // fills 100 progress in 100 ticks, which is five seconds.
            kothCaptureSpeed = (float) config.get("koth", "KothCaptureSpeed", 1.0,
                    "Progress gained per tick while a team is capturing a KOTH hill (default 1.0, needs 100 to cap).").getDouble();
            kothDecaySpeed = (float) config.get("koth", "KothDecaySpeed", 0.5,
                    "Progress lost per tick when a hill is empty mid-capture.").getDouble();
            kothNeutralizeSpeed = (float) config.get("koth", "KothNeutralizeSpeed", 1.0,
                    "Progress lost per tick while an enemy is neutralizing a controlled hill.").getDouble();
            kothRewardItem1 = config.getString("KothRewardItem1", "koth", "",
                    "First item given to all team members when they capture a hill.");
            kothRewardItem1Count = config.getInt("KothRewardItem1Count", "koth", 0, 0, 64,
                    "Amount of KothRewardItem1 given on hill capture.");
            kothRewardItem2 = config.getString("KothRewardItem2", "koth", "",
                    "Second item given to all team members when they capture a hill. Leave blank to disable.");
            kothRewardItem2Count = config.getInt("KothRewardItem2Count", "koth", 0, 0, 64,
                    "Amount of KothRewardItem2 given on hill capture.");
            kothSpeedBoostTicks = config.getInt("KothSpeedBoostTicks", "koth", 0, 0, 6000,
                    "Duration in ticks of the Speed boost given on hill capture. Set to 0 to disable.");
            kothSpeedBoostLevel = config.getInt("KothSpeedBoostLevel", "koth", 1, 0, 10,
                    "Amplifier of the Speed boost given on hill capture (0 = Speed I).");

        } catch (Exception e) {
            // Failures are only logged. Fields set before the failing key keep their new values,
            // and later fields keep what they held before, which on the first load are the Java
            // defaults 0, false and null.
            com.renvivan.minigame.MinigameMod.LOGGER.error("Minigame Mod failed to load configuration!", e);
        } finally {
            // Saving only when something changed writes newly created default keys back to the
            // file, without rewriting it on every load.
            if (config.hasChanged()) {
                config.save();
            }
        }
    }

    /**
     * Updates the fields in place. Any value other code copied out earlier keeps its old value.
     */
    public static void reload() {
        loadConfiguration();
    }
}
