/*
 * Runs game actions (teleport, sound, firework, item give, potion effect, chat broadcast, titles,
 * server commands and Lua) through the fishlib mod when it is loaded, and through vanilla calls
 * otherwise. tp, sound, firework, give and effect each try fishlib first. If the fishlib call
 * throws anything, the method falls through to the vanilla path, so the action is still attempted
 * once. The loaded check is cached in hasFishLib after its first use. say, title and cmd only use
 * vanilla calls, and evalLua needs fishlib except for strings starting with "/", which can run as
 * commands.
 */
package com.renvivan.minigame.adapter;

import com.renvivan.fishlib.lua.FLLua;

import fishlib.fishlib_2;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;

/**
 * 小游戏模组到 FishLib 的适配器
 * 提供兼容性方法,使用 fishlib 或 minecraft 原生实现
 */
public class FishLibAdapter {
    
    /**
     * The field is a boxed Boolean so that null can mean not checked yet. It is set on the first
     * isFishLibLoaded call and never reset.
     */
    private static Boolean hasFishLib = null;
    
    /**
     * 检查是否安装了 fishlib
     */
    public static boolean isFishLibLoaded() {
        if (hasFishLib == null) {
            hasFishLib = Loader.isModLoaded("fishlib");
        }
        return hasFishLib;
    }
    
    /**
     * 传送玩家
     */
    public static void tp(EntityPlayer player, double x, double y, double z) {
        if (player == null) return;
        
        // Catching Throwable also covers linkage errors from fishlib classes that fail to load, so
        // the vanilla path below runs in that case too.
        if (isFishLibLoaded()) {
            try {
                fishlib_2.tp(player, x, y, z);
                return;
            } catch (Throwable t) {
                // 如果失败,回落到原生实现
            }
        }
        
        // 原生回落实现
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).field_71135_a.func_147364_a(x, y, z, player.field_70177_z, player.field_70125_A);
        } else {
            // Player objects that are not EntityPlayerMP take this direct entity call instead of
            // the network-handler route above.
            player.func_70634_a(x, y, z);
        }
    }
    
    /**
     * 播放声音
     */
    public static void sound(World world, double x, double y, double z, String soundName) {
        if (world == null) return;
        
        if (isFishLibLoaded()) {
            try {
                fishlib_2.sound(world, x, y, z, soundName);
                return;
            } catch (Throwable t) {
                // 如果失败,回落到原生实现
            }
        }
        
        // 原生回落实现
        SoundEvent evt = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        // A name that is not in the sound registry plays nothing. Found sounds always use the
        // BLOCKS category.
        if (evt != null) {
            world.func_184148_a(null, x, y, z, evt, SoundCategory.BLOCKS, 1.0F, 1.0F);
        }
    }
    
    /**
     * 创建烟花
     */
    public static void firework(World world, double x, double y, double z, int color) {
        // The method returns early when the world is null or when the flag is set; that same flag
        // gates server-only work across these files.
        if (world == null || world.field_72995_K) return;
        
        if (isFishLibLoaded()) {
            try {
                fishlib_2.firework(world, x, y, z, color);
                return;
            } catch (Throwable t) {
                // 如果失败,回落到原生实现
            }
        }
        
        // 原生回落实现 - 创建烟花
        ItemStack fireworkStack = new ItemStack(Items.field_151152_bP);
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagCompound fireworks = new NBTTagCompound();
        NBTTagList explosions = new NBTTagList();
        NBTTagCompound exp = new NBTTagCompound();
        
        exp.func_74774_a("Type", (byte) 1); // 大球
        exp.func_74783_a("Colors", new int[]{color});
        explosions.func_74742_a(exp);
        fireworks.func_74782_a("Explosions", explosions);
        fireworks.func_74774_a("Flight", (byte) 0);
        tag.func_74782_a("Fireworks", fireworks);
        fireworkStack.func_77982_d(tag);
        
        // The rocket spawns at the given coordinates and carries the tagged stack.
        EntityFireworkRocket rocket = new EntityFireworkRocket(world, x, y, z, fireworkStack);
        world.func_72838_d(rocket);
    }
    
    /**
     * 向所有玩家发送消息
     */
    public static void say(String msg) {
        // With no server instance the message is silently dropped. Otherwise it goes to every
        // player on the server.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            server.func_184103_al().func_148539_a(new TextComponentString(msg));
        }
    }
    
    /**
     * 向所有玩家发送消息
     */
    public static void say(World world, String msg) {
        // This overload only adds the world checks. The broadcast still reaches every player on
        // the server, not just those in that world.
        if (world == null || world.field_72995_K) return;
        say(msg);
    }
    
    /**
     * 给玩家物品
     */
    public static void give(EntityPlayer player, String name, int amount) {
        // A null player or an empty name does nothing, and fishlib receives the amount unchanged.
        if (player == null || name == null || name.isEmpty()) return;
        
        if (isFishLibLoaded()) {
            try {
                fishlib_2.give(player, name, amount);
                return;
            } catch (Throwable t) {
                // 如果失败,回落到原生实现
            }
        }
        
        // 原生回落实现
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(name));
        // In the vanilla path, an item name not in the registry gives nothing. An amount of zero
        // or less becomes one stack item, and larger amounts are passed as they are.
        if (item != null) {
            ItemStack stack = new ItemStack(item, amount > 0 ? amount : 1);
            if (!player.func_191521_c(stack)) {
                player.func_71019_a(stack, false);
            }
        }
    }
    
    /**
     * 应用药水效果
     */
    public static void effect(EntityPlayer player, String name, int duration, int amp) {
        if (player == null || name == null || name.isEmpty()) return;
        
        if (isFishLibLoaded()) {
            try {
                fishlib_2.effect(player, name, duration, amp);
                return;
            } catch (Throwable t) {
                // 如果失败,回落到原生实现
            }
        }
        
        // 原生回落实现
        Potion potion = Potion.func_180142_b(name);
        // An unknown effect name applies nothing. Duration and amplifier pass through unchanged.
        if (potion != null) {
            player.func_70690_d(new PotionEffect(potion, duration, amp));
        }
    }
    
    /**
     * 发送屏幕标题到玩家
     */
    public static void title(EntityPlayer player, String title, String subtitle) {
        // Titles are sent only to EntityPlayerMP players, as packets on their connection. A null
        // or empty part is skipped, so a subtitle can be sent on its own and vice versa.
        if (!(player instanceof EntityPlayerMP)) return;
        
        EntityPlayerMP mp = (EntityPlayerMP) player;
        if (title != null && !title.isEmpty()) {
            mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString(title)));
        }
        if (subtitle != null && !subtitle.isEmpty()) {
            mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString(subtitle)));
        }
    }
    
    /**
     * 执行命令
     */
    public static void cmd(String command) {
        // Null or blank commands are ignored. Only the trimmed text is handed to the server, and
        // nothing happens without a server instance.
        if (command == null || command.trim().isEmpty()) return;
        
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server != null) {
            server.func_71187_D().func_71556_a(server, command.trim());
        }
    }
    
    /**
     * 执行 Lua 代码(仅在安装 FishLib 时可用)
     */
    public static void evalLua(String lua, String label) {
        // When fishlib is present, Lua is tried first, and the "/" fallback runs only if eval
        // throws or fishlib is absent. For example, "/say hi" with fishlib loaded goes to
        // FLLua.eval first; only if that throws is it then run through cmd, and no error is
        // logged.
        if (isFishLibLoaded()) {
            try {
                FLLua.eval(lua, label);
                return;
            } catch (Throwable t) {
                // 如果失败,继续尝试按命令执行
                // What is no command runs nowhere after this, so its error is logged.
                if (lua == null || !lua.startsWith("/")) com.renvivan.minigame.MinigameMod.LOGGER.error("Lua " + label + " failed", t);
            }
        }
        
        // 如果看起来像简单的命令,可以执行
        if (lua != null && lua.startsWith("/")) {
            // cmd trims the text but keeps the leading slash, so "/say hi" is passed on exactly as
            // written.
            cmd(lua);
        }
    }
}
