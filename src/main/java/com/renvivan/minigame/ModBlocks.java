/*
 * Creates one instance of each mod block when the class first loads, then hands all of them to
 * Forge when the block registry event fires. ModItems wraps these same static fields in item
 * blocks, so the object each item holds is the same object registered here.
 */
package com.renvivan.minigame;

import com.renvivan.minigame.block.BlockAction;
import com.renvivan.minigame.block.BlockCapturePoint;
import com.renvivan.minigame.block.BlockCrystallizedOre;
import com.renvivan.minigame.block.BlockGoldSpawner;
import com.renvivan.minigame.block.BlockKoth;
import com.renvivan.minigame.block.BlockPaintableCarpet;
import com.renvivan.minigame.block.BlockPaintableCube;
import com.renvivan.minigame.block.BlockPaintableSlab;
import com.renvivan.minigame.block.BlockScoreCounter;
import com.renvivan.minigame.block.BlockTeamFlag;
import com.renvivan.minigame.block.BlockTeamGate;
import com.renvivan.minigame.block.BlockTeamSpawn;

import net.minecraft.block.Block;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Forge finds this class through the annotation and registers its static subscriber methods on the
 * event bus, with no manual registration needed.
 */
@Mod.EventBusSubscriber(modid = Tags.MOD_ID)
public class ModBlocks {

    /**
     * Built during static initialization, so each block exists before the registry event asks for
     * it.
     */
    public static Block teamSpawn = new BlockTeamSpawn();
    public static Block teamFlag = new BlockTeamFlag();
    public static Block goldSpawner = new BlockGoldSpawner();
    public static Block actionBlock = new BlockAction();
    public static Block kothBlock = new BlockKoth();
    public static Block paintableCarpet = new BlockPaintableCarpet();
    public static Block paintableCube = new BlockPaintableCube();
    public static Block paintableSlab = new BlockPaintableSlab();
    public static Block crystallizedOre = new BlockCrystallizedOre();
    public static Block capturePoint = new BlockCapturePoint();
    public static Block teamGate = new BlockTeamGate();
    public static Block scoreCounter = new BlockScoreCounter();

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // Only the blocks listed here are registered. A field left out still exists as an object
        // but is never known to the registry.
        event.getRegistry().registerAll(
                teamSpawn,
                teamFlag,
                goldSpawner,
                actionBlock,
                kothBlock,
                paintableCarpet,
                paintableCube,
                paintableSlab,
                crystallizedOre,
                capturePoint,
                teamGate,
                scoreCounter
        );
    }
}
