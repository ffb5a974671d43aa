/*
 * Stand-in for the host program (Minecraft with Forge): loads the mod as Forge does, starts the
 * server (and, in single player, a client beside it) and drives both from console lines.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerDropsEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Launcher {
    private static final String MOD_CLASS = "com.renvivan.minigame.MinigameMod";

    public final File runDir;
    public final boolean dedicated;
    public final MinecraftServer server;
    public final Minecraft mc;
    public final Object mod;
    private final StringBuilder out = new StringBuilder();
    private final Map<Integer, World> clientWorlds = new HashMap<>();
    private EntityPlayerMP player;

    public static void main(String[] args) throws Exception {
        List<String> opts = Arrays.asList(args);
        int runAt = opts.indexOf("--run");
        File runDir = new File(runAt >= 0 ? opts.get(runAt + 1) : "run");
        Launcher host = new Launcher(runDir, opts.contains("--server"), !opts.contains("--no-fishlib"));
        System.out.print(host.drain());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            boolean more = host.run(line);
            System.out.print(host.drain());
            System.out.flush();
            if (!more) break;
        }
        host.stop();
        System.out.print(host.drain());
    }

    /** Loads the mod and starts the server, as Forge does for a mod. */
    public Launcher(File runDir, boolean dedicated, boolean fishlib) throws Exception {
        this.runDir = runDir;
        this.dedicated = dedicated;
        runDir.mkdirs();
        // A second boot in the same JVM (several tests of a class) starts without the last one's worlds and subscribers.
        DimensionManager.hostReset();
        MinecraftForge.EVENT_BUS.hostClear();
        net.minecraftforge.fml.common.registry.GameRegistry.hostClearWorldGenerators();
        Loader.hostLoadedMods.clear();
        Loader.hostLoadedMods.add("minigamemod");
        if (fishlib) Loader.hostLoadedMods.add("fishlib");
        Items.hostLoad();
        Loader.hostSetActiveModId("minigamemod");
        Side side = dedicated ? Side.SERVER : Side.CLIENT;
        mc = dedicated ? null : Minecraft.hostCreate(runDir);
        if (dedicated) Minecraft.hostClear();

        Class<?> modClass = Class.forName(MOD_CLASS);
        mod = modClass.getConstructor().newInstance();
        List<Class<?>> modClasses = modClasses(modClass);
        for (Class<?> c : modClasses) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Mod.Instance.class)) f.set(null, mod);
                SidedProxy sp = f.getAnnotation(SidedProxy.class);
                if (sp != null) f.set(null, Class.forName(dedicated ? sp.serverSide() : sp.clientSide()).getConstructor().newInstance());
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(side)) MinecraftForge.EVENT_BUS.register(c);
        }

        server = new MinecraftServer(runDir, dedicated);
        FMLCommonHandler.hostServer = server;
        SimpleNetworkWrapper.hostClientPlayer = () -> dedicated ? null : player;
        SimpleNetworkWrapper.hostLog = line -> out.append("  ").append(line).append('\n');
        EntityPlayerSP.hostChat = line -> {
            if (player != null) command(line);
        };

        modEvent(new FMLPreInitializationEvent(new File(runDir, "config/minigamemod.cfg")));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, ForgeRegistries.RECIPES));
        if (mc != null) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Block(mc.func_184125_al()));
            MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Item(mc.hostItemColors()));
            BlockModelShapes shapes = mc.func_175602_ab().func_175023_a();
            for (Block b : ForgeRegistries.BLOCKS.getValues()) shapes.hostBake(b.getRegistryName());
            MinecraftForge.EVENT_BUS.post(new ModelBakeEvent(shapes.hostModels));
        }
        modEvent(new FMLInitializationEvent());
        server.func_71218_a(0);
        modEvent(new FMLServerStartingEvent(server));
        Loader.hostSetActiveModId(null);
        out.append(String.format("Loaded %s (%s): %d blocks, %d items, %d recipes; %s%n", MOD_CLASS, dedicated ? "dedicated server" : "single player",
                count(ForgeRegistries.BLOCKS.getValues()), count(ForgeRegistries.ITEMS.getValues()), count(ForgeRegistries.RECIPES.getValues()),
                fishlib ? "fishlib loaded" : "without fishlib"));
    }

    private static long count(List<?> entries) {
        return entries.stream().filter(e -> !((net.minecraftforge.registries.IForgeRegistryEntry<?>) e).getRegistryName().func_110624_b().equals("minecraft")).count();
    }

    /** The mod's classes, found as Forge finds them: by walking the mod's own code source. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws Exception {
        URL where = modClass.getProtectionDomain().getCodeSource().getLocation();
        Path root = Paths.get(where.toURI());
        List<Class<?>> classes = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                    String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                    if (name.startsWith("com.renvivan.minigame.")) classes.add(Class.forName(name, false, modClass.getClassLoader()));
                }
            }
        } else {
            try (java.util.jar.JarFile jar = new java.util.jar.JarFile(root.toFile())) {
                for (java.util.jar.JarEntry e : java.util.Collections.list(jar.entries())) {
                    String name = e.getName();
                    if (name.startsWith("com/renvivan/minigame/") && name.endsWith(".class")) {
                        classes.add(Class.forName(name.replace('/', '.').replaceAll("\\.class$", ""), false, modClass.getClassLoader()));
                    }
                }
            }
        }
        return classes;
    }

    private void modEvent(Object event) throws Exception {
        for (Method m : mod.getClass().getMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(mod, event);
        }
    }

    public String drain() {
        collectMessages();
        String s = out.toString();
        out.setLength(0);
        return s;
    }

    private void collectMessages() {
        for (String line : server.hostReceived) out.append("[console] ").append(line).append('\n');
        server.hostReceived.clear();
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            for (String line : p.hostReceived) out.append('[').append(p.func_70005_c_()).append("] ").append(line).append('\n');
            p.hostReceived.clear();
        }
        if (mc != null && mc.field_71439_g != null) {
            for (String line : mc.field_71439_g.hostReceived) out.append('[').append(mc.field_71439_g.func_70005_c_()).append(" client] ").append(line).append('\n');
            mc.field_71439_g.hostReceived.clear();
        }
    }

    /** Runs one console line; returns false on stop. */
    public boolean run(String line) {
        // A tab line keeps its trailing space: "tab /mg " completes the next argument.
        line = line.replaceAll("^\\s+", "");
        if (!line.startsWith("tab ")) line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return true;
        GuiScreen before = mc == null ? null : mc.field_71462_r;
        try {
            if (line.equals("stop")) return false;
            if (line.startsWith("/")) {
                requirePlayer();
                command(line);
            } else {
                verb(line.split("\\s+"), line);
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            out.append("error: ").append(e.getMessage()).append('\n');
        } catch (RuntimeException e) {
            out.append("exception: ").append(e).append('\n');
            StackTraceElement[] st = e.getStackTrace();
            for (int i = 0; i < Math.min(6, st.length); i++) out.append("    at ").append(st[i]).append('\n');
        }
        syncClient();
        if (mc != null && mc.field_71462_r != before) {
            out.append(mc.field_71462_r == null ? "screen closed\n" : "screen opened: " + mc.field_71462_r.getClass().getSimpleName() + "\n");
        }
        return true;
    }

    public void stop() {
        for (WorldServer w : DimensionManager.hostWorlds().values()) {
            w.hostSaveAll();
            break;
        }
        out.append("Stopped; world data saved under ").append(new File(runDir, "world")).append('\n');
    }

    private void command(String line) {
        server.func_71187_D().func_71556_a(player, line);
    }

    private EntityPlayerMP requirePlayer() {
        if (player == null) throw new IllegalStateException("no player: use join NAME first");
        return player;
    }

    private static BlockPos pos(String[] a, int i) {
        return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private void verb(String[] a, String line) {
        switch (a[0]) {
            case "join": join(a[1]); break;
            case "as":
                EntityPlayerMP p = server.func_184103_al().func_152612_a(a[1]);
                if (p == null) throw new IllegalArgumentException("no such player " + a[1]);
                player = p;
                clientPlayer();
                out.append("now acting as ").append(p.func_70005_c_()).append('\n');
                break;
            case "op": requirePlayer().hostPermissionLevel = 4; out.append(player.func_70005_c_()).append(" is op\n"); break;
            case "deop": requirePlayer().hostPermissionLevel = 0; out.append(player.func_70005_c_()).append(" is not op\n"); break;
            case "mode": requirePlayer().hostSetCreative(a[1].equals("creative")); out.append("mode ").append(a[1]).append('\n'); break;
            case "sneak": requirePlayer().func_70095_a(a[1].equals("on")); out.append("sneaking ").append(a[1]).append('\n'); break;
            case "hold": hold(a); break;
            case "tp":
                requirePlayer().func_70634_a(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                out.append("at ").append(player.func_180425_c()).append('\n');
                break;
            case "tab":
                List<String> options = server.func_71187_D().func_180524_a(requirePlayer(), line.substring(4).replaceFirst("^\\s*/?", ""), null);
                out.append("tab: ").append(options).append('\n');
                break;
            case "place": place(pos(a, 1)); break;
            case "use": if (a.length >= 4) useBlock(pos(a, 1)); else useItem(); break;
            case "hit": hit(pos(a, 1)); break;
            case "break": breakBlock(pos(a, 1)); break;
            case "attack": attack(target(a[1])); break;
            case "kill": kill(target(a[1]), null); break;
            case "toss": toss(); break;
            case "pickup": pickup(); break;
            case "tick": tick(a.length > 1 ? Integer.parseInt(a[1]) : 1); break;
            case "block": block(pos(a, 1)); break;
            case "inv": inv(); break;
            case "gui": gui(); break;
            case "click": out.append(screen().hostClick(Integer.parseInt(a[1])) ? "clicked " : "no enabled button ").append(a[1]).append('\n'); break;
            case "type": screen().hostType(Integer.parseInt(a[1]), line.replaceFirst("^type\\s+\\S+\\s?", "")); break;
            case "key": screen().hostKey(Integer.parseInt(a[1])); break;
            case "mouse": screen().hostMouse(Integer.parseInt(a[1]), Integer.parseInt(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 0); break;
            case "close": if (mc != null) mc.func_147108_a(null); break;
            case "craft": craft(a); break;
            default: throw new IllegalArgumentException("unknown verb " + a[0]);
        }
    }

    private void join(String name) {
        WorldServer world = server.func_71218_a(0);
        EntityPlayerMP p = new EntityPlayerMP(server, world, name);
        p.func_70012_b(0.5, world.func_175672_r(new BlockPos(0, 64, 0)).func_177956_o() + 1, 0.5, 0, 0);
        server.func_184103_al().hostAdd(p);
        player = p;
        clientPlayer();
        out.append(name).append(" joined the game\n");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    private EntityPlayerMP target(String name) {
        EntityPlayerMP p = server.func_184103_al().func_152612_a(name);
        if (p == null) throw new IllegalArgumentException("no such player " + name);
        return p;
    }

    /** The client world of the current player's dimension, kept as a mirror of the server's. */
    private World clientWorld() {
        int dim = player.field_71093_bK;
        return clientWorlds.computeIfAbsent(dim, d -> World.hostClientMirror(server.func_71218_a(d)));
    }

    /** Gives the client a player that stands where the current server player stands. */
    private EntityPlayerSP clientPlayer() {
        if (mc == null || player == null) return null;
        World world = clientWorld();
        if (mc.field_71439_g == null || !mc.field_71439_g.func_70005_c_().equals(player.func_70005_c_()) || mc.field_71441_e != world) {
            mc.field_71441_e = world;
            mc.field_71439_g = new EntityPlayerSP(world, player.func_70005_c_());
        }
        EntityPlayerSP sp = mc.field_71439_g;
        sp.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        sp.field_71093_bK = player.field_71093_bK;
        sp.hostSetCreative(player.func_184812_l_());
        sp.hostPermissionLevel = player.hostPermissionLevel;
        sp.func_70095_a(player.func_70093_af());
        for (int i = 0; i < sp.field_71071_by.func_70302_i_(); i++) sp.field_71071_by.func_70299_a(i, player.field_71071_by.func_70301_a(i).func_77946_l());
        sp.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
        return sp;
    }

    private void syncClient() {
        if (mc == null) return;
        for (World w : clientWorlds.values()) {
            w.hostSync();
            syncTeams(w.func_96441_U());
        }
        if (player != null) clientPlayer();
    }

    /**
     * Gives a client scoreboard the server's teams and members, as the server's team packets do;
     * colours are left to the mod's client code (ClientProxy.updateClientScoreboardTeams).
     */
    private void syncTeams(net.minecraft.scoreboard.Scoreboard client) {
        for (net.minecraft.scoreboard.ScorePlayerTeam t : server.hostScoreboard().hostTeams()) {
            if (client.func_96508_e(t.func_96661_b()) == null) client.func_96527_f(t.func_96661_b());
            for (String member : t.hostMembers()) {
                if (!t.func_96661_b().equals(client.hostTeamOf(member))) client.func_151392_a(member, t.func_96661_b());
            }
        }
        for (net.minecraft.scoreboard.ScorePlayerTeam t : client.hostTeams()) {
            for (String member : new ArrayList<>(t.hostMembers())) {
                if (!t.func_96661_b().equals(server.hostScoreboard().hostTeamOf(member))) client.func_96512_b(member, t);
            }
        }
    }

    private Item item(String name) {
        ResourceLocation id = new ResourceLocation(name.contains(":") ? name : "minigamemod:" + name);
        Item item = Item.field_150901_e.func_82594_a(id);
        if (item == null && !name.contains(":")) item = Item.field_150901_e.func_82594_a(new ResourceLocation("minecraft", name));
        if (item == null) throw new IllegalArgumentException("unknown item " + name);
        return item;
    }

    private void hold(String[] a) {
        requirePlayer();
        // KEY=VALUE words become string tags of the stack, e.g. Potion=swiftness for a potion's type.
        NBTTagCompound tag = new NBTTagCompound();
        a = Arrays.stream(a).filter(w -> {
            int eq = w.indexOf('=');
            if (eq > 0) tag.func_74778_a(w.substring(0, eq), w.substring(eq + 1));
            return eq <= 0;
        }).toArray(String[]::new);
        boolean offhand = a[a.length - 1].equals("offhand");
        EnumHand hand = offhand ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
        if (a[1].equals("-") || a[1].equals("nothing")) {
            player.func_184611_a(hand, ItemStack.field_190927_a);
        } else {
            int count = a.length > 2 && !a[2].equals("offhand") ? Integer.parseInt(a[2]) : 1;
            String[] nameMeta = a[1].split("@");
            ItemStack stack = new ItemStack(item(nameMeta[0]), count, nameMeta.length > 1 ? Integer.parseInt(nameMeta[1]) : 0);
            if (!tag.func_150296_c().isEmpty()) stack.func_77982_d(tag);
            player.func_184611_a(hand, stack);
        }
        out.append("holding ").append(describe(player.func_184586_b(hand))).append(offhand ? " in the off hand\n" : "\n");
    }

    private void place(BlockPos pos) {
        ItemStack held = requirePlayer().func_184614_ca();
        if (held.func_190926_b() || !(held.func_77973_b() instanceof ItemBlock)) throw new IllegalStateException("hold a block to place");
        World world = player.field_70170_p;
        IBlockState old = world.func_180495_p(pos);
        ItemStack before = held.func_77946_l();
        // Always targets the block's top face at a fixed hit point, unlike Minecraft, where the
        // client sends the face and point actually clicked.
        EnumActionResult result = held.func_77973_b().func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        if (result == EnumActionResult.SUCCESS) {
            BlockEvent.PlaceEvent event = new BlockEvent.PlaceEvent(world, pos, world.func_180495_p(pos), player);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                world.func_180501_a(pos, old, 3);
                player.func_184611_a(EnumHand.MAIN_HAND, before);
                out.append("placing was cancelled\n");
                return;
            }
        }
        out.append("place ").append(result).append(": ").append(world.func_180495_p(pos)).append(" at ").append(pos).append('\n');
    }

    /** Right-click on a block, on the client first and then on the server, as Minecraft does. */
    private void useBlock(BlockPos pos) {
        requirePlayer();
        EntityPlayerSP sp = clientPlayer();
        if (sp != null) rightClickBlock(sp, sp.field_70170_p, pos);
        boolean handled = rightClickBlock(player, player.field_70170_p, pos);
        out.append("use on ").append(player.field_70170_p.func_180495_p(pos)).append(handled ? ": handled\n" : ": nothing happened\n");
    }

    private boolean rightClickBlock(EntityPlayer p, World world, BlockPos pos) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(p, EnumHand.MAIN_HAND, pos))) return true;
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c().func_180639_a(world, pos, state, p, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F)) return true;
        ItemStack held = p.func_184614_ca();
        if (held.func_190926_b()) return false;
        if (held.func_77973_b() instanceof ItemBlock) return false; // blocks are placed with the place verb
        EnumActionResult r = held.func_77973_b().func_180614_a(p, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        return r == EnumActionResult.SUCCESS || useItem(p, world);
    }

    private void useItem() {
        requirePlayer();
        EntityPlayerSP sp = clientPlayer();
        if (sp != null) useItem(sp, sp.field_70170_p);
        boolean used = useItem(player, player.field_70170_p);
        out.append(used ? "used " : "could not use ").append(describe(player.func_184614_ca())).append('\n');
    }

    private boolean useItem(EntityPlayer p, World world) {
        ItemStack held = p.func_184614_ca();
        if (held.func_190926_b()) return false;
        ActionResult<ItemStack> r = held.func_77973_b().func_77659_a(world, p, EnumHand.MAIN_HAND);
        p.func_184611_a(EnumHand.MAIN_HAND, r.func_188398_b());
        if (!world.field_72995_K) p.hostFinishUsing();
        return r.func_188397_a() == EnumActionResult.SUCCESS;
    }

    private void hit(BlockPos pos) {
        requirePlayer();
        EntityPlayerSP sp = clientPlayer();
        if (sp != null) MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(sp, pos));
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos));
        out.append("hit ").append(player.field_70170_p.func_180495_p(pos)).append(cancelled ? " (cancelled)\n" : "\n");
    }

    private void breakBlock(BlockPos pos) {
        requirePlayer();
        World world = player.field_70170_p;
        IBlockState state = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player))) {
            out.append("breaking ").append(state).append(" was cancelled\n");
            return;
        }
        boolean harvest = !player.func_184812_l_();
        List<ItemStack> drops = harvest ? state.func_177230_c().hostDrops(world, pos, state, 0) : new ArrayList<>();
        if (!state.func_177230_c().removedByPlayer(state, world, pos, player, harvest)) {
            out.append(state).append(" was not removed\n");
            return;
        }
        for (ItemStack drop : drops) Block.func_180635_a(world, pos, drop);
        out.append("broke ").append(state).append(drops.isEmpty() ? "" : ", dropped " + drops.stream().map(Launcher::describe).collect(Collectors.toList())).append('\n');
    }

    private void attack(EntityPlayerMP target) {
        requirePlayer();
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(target, DamageSource.hostPlayer(player)))) {
            out.append("the attack on ").append(target.func_70005_c_()).append(" was cancelled\n");
            return;
        }
        // Every hit takes a fixed 5 health, unlike Minecraft, where damage comes from the held
        // item, attack cooldown and armour.
        target.hostSetHealth(target.hostHealth() - 5);
        out.append(player.func_70005_c_()).append(" hit ").append(target.func_70005_c_()).append(", health ").append(target.hostHealth()).append('\n');
        if (target.hostHealth() <= 0) kill(target, DamageSource.hostPlayer(player));
    }

    /** Death, drops and respawn at the world spawn. */
    private void kill(EntityPlayerMP target, DamageSource source) {
        DamageSource cause = source != null ? source : new DamageSource("generic");
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(target, cause))) {
            out.append("the death of ").append(target.func_70005_c_()).append(" was cancelled\n");
            return;
        }
        List<EntityItem> drops = target.hostInventoryDrops();
        if (!MinecraftForge.EVENT_BUS.post(new PlayerDropsEvent(target, drops))) {
            for (EntityItem e : drops) target.field_70170_p.func_72838_d(e);
        }
        out.append(target.func_70005_c_()).append(" died, dropping ").append(drops.size()).append(" stacks\n");
        WorldServer overworld = server.func_71218_a(0);
        // The same player object is kept through respawn, unlike Minecraft, which builds a new
        // player entity; that is why health and effects are reset by hand below.
        if (target.field_71093_bK != 0) server.func_184103_al().transferPlayerToDimension(target, 0, new net.minecraft.world.Teleporter(overworld));
        target.hostSetHealth(20);
        target.hostEffects().clear(); // the respawned player starts without the effects it died with
        // Respawns above (0, 64, 0) whatever the world spawn point or a bed says, unlike
        // Minecraft, which uses the bed or the spawn point with its spawn radius.
        target.func_70634_a(0.5, overworld.func_175672_r(new BlockPos(0, 64, 0)).func_177956_o() + 1, 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(target));
        out.append(target.func_70005_c_()).append(" respawned at ").append(target.func_180425_c()).append('\n');
    }

    private void toss() {
        ItemStack held = requirePlayer().func_184614_ca();
        if (held.func_190926_b()) throw new IllegalStateException("nothing held to toss");
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        EntityItem e = new EntityItem(player.field_70170_p, player.field_70165_t, player.field_70163_u + 1.3, player.field_70161_v, held);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(e))) {
            out.append("the toss of ").append(describe(held)).append(" was cancelled\n");
            return;
        }
        player.field_70170_p.func_72838_d(e);
        out.append("tossed ").append(describe(held)).append('\n');
    }

    /** Picks up every item lying within three blocks. */
    private void pickup() {
        World world = requirePlayer().field_70170_p;
        for (Entity e : new ArrayList<>(world.field_72996_f)) {
            if (!(e instanceof EntityItem) || e.field_70128_L) continue;
            double dx = e.field_70165_t - player.field_70165_t, dy = e.field_70163_u - player.field_70163_u, dz = e.field_70161_v - player.field_70161_v;
            // A sphere of radius 3 (squared distance 9) with no pickup delay, unlike Minecraft,
            // which collects items touching the player's box grown by one block sideways and half
            // a block vertically, and only once their pickup delay has run out.
            if (dx * dx + dy * dy + dz * dz > 9) continue;
            EntityItem item = (EntityItem) e;
            String what = describe(item.func_92059_d());
            if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, item)) || item.field_70128_L) {
                out.append("pickup of ").append(what).append(" was cancelled\n");
                continue;
            }
            player.func_191521_c(item.func_92059_d());
            if (item.func_92059_d().func_190926_b()) item.func_70106_y();
            out.append("picked up ").append(what).append('\n');
        }
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            for (WorldServer w : new ArrayList<>(DimensionManager.hostWorlds().values())) w.hostTick();
            if (mc != null) {
                for (World w : clientWorlds.values()) w.hostTick();
                if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
            }
        }
        if (mc != null && mc.field_71439_g != null) {
            // One frame of the world renderer, so SelectionRenderer draws while the wand is held.
            net.minecraft.client.gui.Gui.hostDrawn.clear();
            net.minecraft.client.renderer.BufferBuilder buf = net.minecraft.client.renderer.Tessellator.func_178181_a().func_178180_c();
            buf.hostDrawnVertices = 0;
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
            // Every batch of the frame counts, not just the last one begun.
            if (buf.hostDrawnVertices > 0) out.append("rendered ").append(buf.hostDrawnVertices).append(" vertices\n");
            buf.hostDrawnVertices = 0;
        }
        out.append("ticked ").append(n).append('\n');
    }

    private void block(BlockPos pos) {
        World world = player != null ? player.field_70170_p : server.func_71218_a(0);
        out.append("server: ").append(world.func_180495_p(pos));
        TileEntity te = world.func_175625_s(pos);
        if (te != null) out.append(' ').append(te.func_189515_b(new NBTTagCompound()));
        out.append('\n');
        if (player != null) {
            // Whether the block's collision stops the current player (a team gate decides per player).
            IBlockState state = world.func_180495_p(pos);
            List<net.minecraft.util.math.AxisAlignedBB> boxes = new ArrayList<>();
            state.func_177230_c().func_185477_a(state, world, pos, new net.minecraft.util.math.AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(),
                    pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1), boxes, player, false);
            out.append("collision for ").append(player.func_70005_c_()).append(boxes.isEmpty() ? ": passes\n" : ": blocked\n");
        }
        if (mc != null && player != null) {
            World cw = clientWorld();
            out.append("client: ").append(cw.func_180495_p(pos));
            TileEntity cte = cw.func_175625_s(pos);
            if (cte != null) out.append(' ').append(cte.func_189515_b(new NBTTagCompound()));
            out.append('\n');
        }
    }

    static String describe(ItemStack s) {
        if (s.func_190926_b()) return "nothing";
        return s.func_190916_E() + " x " + s.func_82833_r() + " (" + s.func_77973_b().getRegistryName() + (s.func_77960_j() != 0 ? "@" + s.func_77960_j() : "")
                + ")" + (s.func_77942_o() ? " " + s.func_77978_p() : "");
    }

    private void inv() {
        requirePlayer();
        InventoryPlayer inv = player.field_71071_by;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (s.func_190926_b()) continue;
            out.append(i == InventoryPlayer.HOST_OFFHAND ? "offhand" : "slot " + i).append(i == inv.field_70461_c ? " (held)" : "").append(": ").append(describe(s)).append('\n');
            List<String> tooltip = new ArrayList<>();
            s.func_77973_b().func_77624_a(s, player.field_70170_p, tooltip, ITooltipFlag.TooltipFlags.NORMAL);
            for (String t : tooltip) out.append("    ").append(t.replaceAll("\u00a7.", "")).append('\n');
        }
        for (PotionEffect e : player.hostEffects()) out.append("effect: ").append(e).append('\n');
        String team = server.hostScoreboard().hostTeamOf(player.func_70005_c_());
        if (team != null) {
            // The team's colour on the server and on the client's own scoreboard, which the mod colours apart.
            net.minecraft.scoreboard.ScorePlayerTeam ct = mc == null ? null : clientWorld().func_96441_U().func_96508_e(team);
            team += " (" + server.hostScoreboard().func_96508_e(team).hostColor().name() + (ct == null ? "" : ", client " + ct.hostColor().name()) + ")";
        }
        out.append(String.format("%s at %.1f %.1f %.1f in dimension %d, health %.0f, %s, team %s%n", player.func_70005_c_(), player.field_70165_t, player.field_70163_u,
                player.field_70161_v, player.field_71093_bK, player.hostHealth(), player.func_184812_l_() ? "creative" : "survival", team == null ? "none" : team));
    }

    private GuiScreen screen() {
        if (mc == null || mc.field_71462_r == null) throw new IllegalStateException("no screen is open");
        return mc.field_71462_r;
    }

    private void gui() {
        GuiScreen s = screen();
        out.append("screen ").append(s.getClass().getSimpleName()).append('\n');
        for (String l : s.hostDescribe()) out.append("  ").append(l).append('\n');
        try {
            for (String l : s.hostDraw(0, 0)) out.append("  ").append(l).append('\n');
        } catch (RuntimeException | LinkageError e) {
            // The mod's own GL11 calls need an OpenGL context, which no machine here has.
            for (String l : net.minecraft.client.gui.Gui.hostDrawn) out.append("  ").append(l).append('\n');
            out.append("  (drawing stopped: ").append(e.getMessage()).append(")\n");
        }
    }

    private void craft(String[] a) {
        if (a.length != 4) throw new IllegalArgumentException("craft takes three rows");
        ItemStack[] grid = new ItemStack[9];
        for (int r = 0; r < 3; r++) {
            String[] cells = a[r + 1].split(",");
            if (cells.length != 3) throw new IllegalArgumentException("each row has three comma-separated names or -");
            for (int c = 0; c < 3; c++) {
                String[] nameMeta = cells[c].split("@");
                grid[r * 3 + c] = cells[c].equals("-") ? ItemStack.field_190927_a
                        : new ItemStack(item(nameMeta[0]), 1, nameMeta.length > 1 ? Integer.parseInt(nameMeta[1]) : 0);
            }
        }
        // Only shaped recipes are tried, in registry order, and the first match wins, unlike
        // Minecraft's crafting grid, which also matches shapeless and other IRecipe types.
        // Ingredients are not consumed.
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValues()) {
            if (recipe instanceof ShapedRecipes && ((ShapedRecipes) recipe).hostMatches(grid)) {
                ItemStack result = recipe.func_77571_b().func_77946_l();
                out.append("crafted ").append(describe(result)).append(" (").append(recipe.getRegistryName()).append(")\n");
                if (player != null && !player.func_191521_c(result)) player.func_71019_a(result, false);
                return;
            }
        }
        out.append("no recipe matches\n");
    }
}
