/* Replacement for fishlib's FLText: sends a plain chat line to one player. */
package com.renvivan.fishlib.text;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;

public final class FLText {

    private FLText() {
    }

    public static void send(EntityPlayer player, String text) {
        player.func_145747_a(new TextComponentString(text));
    }
}
