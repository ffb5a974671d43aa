/* Stand-in for Minecraft's NetworkManager: only a parameter type here (tile updates are handed over directly). */
package net.minecraft.network;

public class NetworkManager {
}
