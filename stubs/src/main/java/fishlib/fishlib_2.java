/* Replacement for fishlib's fishlib_2: static shortcuts for the server, chat, titles, items, effects, teleports, sounds and fireworks. */
package fishlib;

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
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public final class fishlib_2 {

    private fishlib_2() {
    }

    /** The running server, or null when none is up. */
    public static MinecraftServer server() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /** Dimension 0 of the running server, or null when none is up. */
    public static WorldServer overworld() {
        MinecraftServer server = server();
        return server == null ? null : server.func_71218_a(0);
    }

    /** Chat line to every player on the server. */
    public static void say(String text) {
        MinecraftServer server = server();
        if (server == null) return;
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            p.func_145747_a(new TextComponentString(text));
        }
    }

    /** Title and subtitle packets; an empty part is not sent. */
    public static void title(EntityPlayerMP player, String title, String subtitle) {
        if (title != null && !title.isEmpty()) {
            player.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString(title)));
        }
        if (subtitle != null && !subtitle.isEmpty()) {
            player.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString(subtitle)));
        }
    }

    /** Item by registry name into the inventory; what does not fit is dropped. Unknown names give nothing. */
    public static void give(EntityPlayer player, String itemName, int count) {
        Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(itemName));
        if (item == null) return;
        ItemStack stack = new ItemStack(item, count);
        if (!player.func_191521_c(stack)) {
            player.func_71019_a(stack, false);
        }
    }

    /** Potion effect by registry name; unknown names do nothing. */
    public static void effect(EntityPlayer player, String potionName, int duration, int amplifier) {
        Potion potion = Potion.func_180142_b(potionName);
        if (potion == null) return;
        player.func_70690_d(new PotionEffect(potion, duration, amplifier));
    }

    public static void tp(EntityPlayer player, double x, double y, double z) {
        player.func_70634_a(x, y, z);
    }

    /** Sound by registry name at a position; unknown names play nothing. */
    public static void sound(World world, double x, double y, double z, String soundName) {
        SoundEvent evt = SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(soundName));
        if (evt == null) return;
        world.func_184148_a(null, x, y, z, evt, SoundCategory.BLOCKS, 1.0F, 1.0F);
    }

    /** Rocket with one ball explosion of the given RGB colour, spawned into the world. */
    public static void firework(World world, double x, double y, double z, int color) {
        NBTTagCompound explosion = new NBTTagCompound();
        explosion.func_74774_a("Type", (byte) 0);
        explosion.func_74783_a("Colors", new int[]{color});
        NBTTagList explosions = new NBTTagList();
        explosions.func_74742_a(explosion);
        NBTTagCompound fireworks = new NBTTagCompound();
        fireworks.func_74782_a("Explosions", explosions);
        fireworks.func_74774_a("Flight", (byte) 1);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74782_a("Fireworks", fireworks);
        ItemStack stack = new ItemStack(Items.field_151152_bP);
        stack.func_77982_d(tag);
        world.func_72838_d(new EntityFireworkRocket(world, x, y, z, stack));
    }
}
