/* Stand-in for Forge's FMLPreInitializationEvent: tells the mod where its config lives. */
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File suggestedConfigFile;
    private final File modConfigDir;

    public FMLPreInitializationEvent(File suggestedConfigFile, File modConfigDir) {
        this.suggestedConfigFile = suggestedConfigFile;
        this.modConfigDir = modConfigDir;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigFile;
    }

    public File getModConfigurationDirectory() {
        return modConfigDir;
    }
}
