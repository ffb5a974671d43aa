package com.renvivan.minigame;

import java.io.File;
import java.nio.file.Files;

import host.Launcher;

/**
 * Boots the host as the launcher's console does and feeds it lines; each test class gets its own
 * JVM (see the pom), so the mod's static state starts fresh.
 */
public class Console {
    public final Launcher host;
    public final File runDir;

    public Console(String... options) throws Exception {
        java.util.List<String> opts = java.util.Arrays.asList(options);
        runDir = Files.createTempDirectory("minigame-run").toFile();
        host = new Launcher(runDir, opts.contains("--server"), !opts.contains("--no-fishlib"));
        host.drain();
    }

    /** Runs each line and returns everything printed. */
    public String run(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            host.run(line);
            sb.append(host.drain());
        }
        return sb.toString();
    }
}
