/* Stand-in for Minecraft's Minecraft: the single-player client, holding its player, world, open screen and render helpers. */
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.World;

public class Minecraft {
    // Screen size every GUI is laid out for (a 854x480 window at GUI scale 2).
    private static final int SCREEN_WIDTH = 427;
    private static final int SCREEN_HEIGHT = 240;

    private static Minecraft instance;

    public EntityPlayerSP field_71439_g;
    public World field_71441_e;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final File hostRunDir;

    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final TextureManager textureManager = new TextureManager();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();

    private Minecraft(File runDir) {
        this.hostRunDir = runDir;
    }

    /** Starts the client; until then (and on a dedicated server) func_71410_x() is null. */
    public static Minecraft hostCreate(File runDir) {
        instance = new Minecraft(runDir);
        return instance;
    }

    /** Drops the client so a later boot in the same JVM can run as a dedicated server. */
    public static void hostClear() {
        instance = null;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /** Shows a screen (null closes the open one); the old screen is told it closed, the new one is laid out. */
    public void func_147108_a(GuiScreen screen) {
        GuiScreen old = field_71462_r;
        field_71462_r = screen;
        if (old != null) old.func_146281_b();
        if (screen != null) screen.func_146280_a(this, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    // addScheduledTask: the stand-in runs everything on one thread, so the task runs at once
    public void func_152344_a(Runnable task) {
        task.run();
    }

    public BlockColors func_184125_al() {
        return blockColors;
    }

    /** The item tints registered through ColorHandlerEvent.Item. */
    public ItemColors hostItemColors() {
        return itemColors;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return blockRenderer;
    }
}
