/* Stand-in for Minecraft's ITickable: a tile entity updated once per world tick. */
package net.minecraft.util;

public interface ITickable {
    // update
    void func_73660_a();
}
