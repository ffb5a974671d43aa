/* Stand-in for Minecraft's EnumActionResult: outcome of a block or item use. */
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL
}
