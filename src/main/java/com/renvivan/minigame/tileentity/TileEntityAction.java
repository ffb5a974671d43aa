/*
 * Holds an action block's settings and decides when to run them. Clicks and redstone come in
 * through trigger, proximity modes are checked in the tick method, and both routes end in fire.
 * fire applies the cooldown and hands the script file and then the inline code to FishLibAdapter,
 * on the server side only. The settings are saved by name on top of the camouflage data of
 * TileEntityCamo.
 */
package com.renvivan.minigame.tileentity;

import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.adapter.FishLibAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.world.World;

/**
 * Runs a script file from fl_scripts/ and inline code (Lua, or a /command) when triggered.
 * Trigger modes: 0 right-click or redstone, 1 redstone only, 2 any player within
 * proximityRadius, 3 a player of proximityTeam within proximityRadius. A trigger never runs twice
 * within cooldownTicks.
 */
public class TileEntityAction extends TileEntityCamo implements ITickable {
    private String luaCode = "";
    private String luaScript = "";
    private int triggerMode = 0;
    private int proximityRadius = 3;
    private String proximityTeam = "";
    private int cooldownTicks = 20;
    /**
     * Ticks left before fire may run again; it counts down once per server tick and is not saved,
     * so it starts at 0 after loading.
     */
    private int cooldown = 0;

    public String getLuaCode() { return luaCode; }
    public String getLuaScript() { return luaScript; }
    public int getTriggerMode() { return triggerMode; }
    public int getProximityRadius() { return proximityRadius; }
    public String getProximityTeam() { return proximityTeam; }
    public int getCooldownTicks() { return cooldownTicks; }

    /**
     * A player's click (survival, from BlockAction) fires only in mode 0; a null player is a
     * redstone signal, which fires in modes 0 and 1.
     */
    public void trigger(@Nullable EntityPlayer player) {
        // Example: in mode 1 a clicking player gives false and nothing runs, while a null player
        // gives true and fires; modes 2 and 3 never fire from here.
        if (player != null ? triggerMode == 0 : (triggerMode == 0 || triggerMode == 1)) fire();
    }

    @Override
    public void func_73660_a() {
        World world = func_145831_w();
        if (world == null || world.field_72995_K) return;
        // The countdown runs in every trigger mode, not only in the proximity modes.
        if (cooldown > 0) cooldown--;
        if (triggerMode == 2 || triggerMode == 3) {
            // In mode 2 the first player found fires; in mode 3 the player must be in
            // proximityTeam, compared without regard to case. While the cooldown lasts, fire
            // returns at once, so a player who stays in range fires again every cooldownTicks.
            for (EntityPlayer p : playersWithin(proximityRadius)) {
                if (triggerMode == 2 || TeamManager.getPlayerTeam(p).equalsIgnoreCase(proximityTeam)) {
                    fire();
                    return;
                }
            }
        }
    }

    private void fire() {
        World world = func_145831_w();
        if (world == null || world.field_72995_K || cooldown > 0) return;
        // The cooldown is set before anything runs, so a script that fails still blocks refiring
        // until the cooldown runs out.
        cooldown = cooldownTicks;
        if (!luaScript.isEmpty()) {
            // The name is resolved inside an fl_scripts folder under the directory that the server
            // object returns; if no regular file is found there, the script is skipped without a
            // message.
            File script = new File(new File(world.func_73046_m().func_71238_n(), "fl_scripts"), luaScript);
            if (script.isFile()) {
                try {
                    FishLibAdapter.evalLua(new String(Files.readAllBytes(script.toPath()), StandardCharsets.UTF_8), luaScript);
                } catch (IOException e) {
                    com.renvivan.minigame.MinigameMod.LOGGER.error("Could not read action script " + script, e);
                }
            }
        }
        // Inline code runs after the script file and is trimmed; blank code is skipped.
        if (!luaCode.trim().isEmpty()) FishLibAdapter.evalLua(luaCode.trim(), "ActionBlock");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74778_a("luaCode", luaCode);
        compound.func_74778_a("luaScript", luaScript);
        compound.func_74768_a("triggerMode", triggerMode);
        compound.func_74768_a("proximityRadius", proximityRadius);
        compound.func_74778_a("proximityTeam", proximityTeam);
        compound.func_74768_a("cooldownTicks", cooldownTicks);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        luaCode = compound.func_74779_i("luaCode");
        luaScript = compound.func_74779_i("luaScript");
        triggerMode = compound.func_74762_e("triggerMode");
        // Radius and cooldown keep their defaults of 3 and 20 when the tag lacks them, while the
        // other fields fall back to empty strings or 0.
        if (compound.func_74764_b("proximityRadius")) proximityRadius = compound.func_74762_e("proximityRadius");
        proximityTeam = compound.func_74779_i("proximityTeam");
        if (compound.func_74764_b("cooldownTicks")) cooldownTicks = compound.func_74762_e("cooldownTicks");
    }
}
