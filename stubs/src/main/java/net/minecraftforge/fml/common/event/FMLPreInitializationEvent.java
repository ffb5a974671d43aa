/* Stand-in for Forge's FMLPreInitializationEvent: tells the mod where its config lives. */
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent {
    private final File suggestedConfigFile;

    public FMLPreInitializationEvent(File suggestedConfigFile) {
        this.suggestedConfigFile = suggestedConfigFile;
    }

    public File getSuggestedConfigurationFile() {
        return suggestedConfigFile;
    }
}
