/*
 * Holds two client-side block positions as shared static fields, each null until assigned.
 */
package com.renvivan.minigame.client;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientEditData {
    public static BlockPos pos1 = null;
    public static BlockPos pos2 = null;
}
