/*
 * Entry point that Forge drives through three lifecycle handlers, in order. preInit loads the
 * config and registers the pocket dimension, the tile entity ids and the network channel. init
 * adds the optional Lua API, the event handlers, ore generation and renderers, and serverStarting
 * adds the chat commands. Static fields hold the shared channel, the sided proxy, the logger and a
 * gameInProgress flag that any class can read or set. Blocks, items and recipes are registered by
 * their own event subscribers, not here.
 */
package com.renvivan.minigame;

import com.renvivan.minigame.adapter.FishLibAdapter;
import com.renvivan.minigame.command.CommandConfig;
import com.renvivan.minigame.command.CommandMgEdit;
import com.renvivan.minigame.command.CommandMinigameHelp;
import com.renvivan.minigame.command.CommandPocketInvite;
import com.renvivan.minigame.command.CommandScore;
import com.renvivan.minigame.command.CommandStart;
import com.renvivan.minigame.command.CommandStop;
import com.renvivan.minigame.command.CommandTeamJoin;
import com.renvivan.minigame.dimension.WorldGenMinigameOre;
import com.renvivan.minigame.dimension.WorldProviderPocket;
import com.renvivan.minigame.handler.EditToolHandler;
import com.renvivan.minigame.handler.GameEventHandler;
import com.renvivan.minigame.lua.MinigameLuaAPI;
import com.renvivan.minigame.network.HandlerOpenGui;
import com.renvivan.minigame.network.HandlerSyncSelection;
import com.renvivan.minigame.network.HandlerUpdateAction;
import com.renvivan.minigame.network.HandlerUpdateBlockConfig;
import com.renvivan.minigame.network.HandlerUpdateConfig;
import com.renvivan.minigame.network.PacketOpenGui;
import com.renvivan.minigame.network.PacketSyncSelection;
import com.renvivan.minigame.network.PacketUpdateAction;
import com.renvivan.minigame.network.PacketUpdateBlockConfig;
import com.renvivan.minigame.network.PacketUpdateConfig;
import com.renvivan.minigame.proxy.CommonProxy;
import com.renvivan.minigame.tileentity.TileEntityAction;
import com.renvivan.minigame.tileentity.TileEntityCapturePoint;
import com.renvivan.minigame.tileentity.TileEntityGoldSpawner;
import com.renvivan.minigame.tileentity.TileEntityKoth;
import com.renvivan.minigame.tileentity.TileEntityPaintable;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;
import com.renvivan.minigame.tileentity.TileEntityScoreCounter;
import com.renvivan.minigame.tileentity.TileEntityTeamFlag;
import com.renvivan.minigame.tileentity.TileEntityTeamGate;
import com.renvivan.minigame.tileentity.TileEntityTeamSpawn;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.DimensionType;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The after: dependency loads this mod after that one when it is present, without requiring it.
 * That is why init checks for it at runtime.
 */
@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION, dependencies = "after:fishlib")
public class MinigameMod {

    /**
     * Forge injects the single mod instance here.
     */
    @Mod.Instance(Tags.MOD_ID)
    public static MinigameMod instance;

    /**
     * Forge fills this with ClientProxy on a client and CommonProxy on a dedicated server, so
     * client-only rendering code is reached only where it exists.
     */
    @SidedProxy(clientSide = "com.renvivan.minigame.proxy.ClientProxy", serverSide = "com.renvivan.minigame.proxy.CommonProxy")
    public static CommonProxy proxy;

    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_ID);
    /**
     * Assigned in preInit and null before it, so no packet can be sent earlier.
     */
    public static SimpleNetworkWrapper network;
    /**
     * One static flag for the whole JVM, shared by every world and dimension rather than held per
     * world.
     */
    public static boolean gameInProgress = false;

    /**
     * Read once in preInit, both to build the dimension type and to register it. Changing it
     * afterwards does not move the registered dimension.
     */
    public static int POCKET_DIM_ID = 50;
    public static DimensionType POCKET_DIM_TYPE;

    /** Creative tab for the Minigame Mod */
    public static final CreativeTabs tabMinigame = new CreativeTabs("tabMinigame") {
        // Builds a new stack of the gem item on each call. The field is read only when the method
        // runs, not when the tab is created, so ModItems need not be initialized before this
        // class.
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.crystallizedGem);
        }
    };

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("Starting Pre-Initialization of Minigame Mod!");
        // Loaded first so that every later step and handler can read its fields.
        ConfigHandler.init(event.getSuggestedConfigurationFile());

        // Register Pocket Dimension Type
        POCKET_DIM_TYPE = DimensionType.register("pocket_dimension", "_pocket", POCKET_DIM_ID, WorldProviderPocket.class, false);
        // Binds the id to the type registered just above, so both must use the same id.
        DimensionManager.registerDimension(POCKET_DIM_ID, POCKET_DIM_TYPE);

        // Register Tile Entities
        GameRegistry.registerTileEntity(TileEntityTeamSpawn.class, new ResourceLocation(Tags.MOD_ID, "team_spawn"));
        // Each tile entity class is saved in worlds under its resource location, so changing a
        // path stops already placed entities from loading with their data.
        GameRegistry.registerTileEntity(TileEntityTeamFlag.class, new ResourceLocation(Tags.MOD_ID, "team_flag"));
        GameRegistry.registerTileEntity(TileEntityGoldSpawner.class, new ResourceLocation(Tags.MOD_ID, "gold_spawner"));
        GameRegistry.registerTileEntity(TileEntityAction.class, new ResourceLocation(Tags.MOD_ID, "action_block"));
        GameRegistry.registerTileEntity(TileEntityKoth.class, new ResourceLocation(Tags.MOD_ID, "koth_block"));
        GameRegistry.registerTileEntity(TileEntityPaintableCarpet.class, new ResourceLocation(Tags.MOD_ID, "paintable_carpet"));
        GameRegistry.registerTileEntity(TileEntityPaintable.class, new ResourceLocation(Tags.MOD_ID, "paintable_block"));
        GameRegistry.registerTileEntity(TileEntityCapturePoint.class, new ResourceLocation(Tags.MOD_ID, "capture_point"));
        GameRegistry.registerTileEntity(TileEntityTeamGate.class, new ResourceLocation(Tags.MOD_ID, "team_gate"));
        GameRegistry.registerTileEntity(TileEntityScoreCounter.class, new ResourceLocation(Tags.MOD_ID, "score_counter"));

        // Initialize Network & Register Messages
        network = NetworkRegistry.INSTANCE.newSimpleChannel(Tags.MOD_ID);
        // Discriminators 0 to 5 must be unique on this channel and registered in the same way on
        // both sides. Side names where the handler runs, so ids 0 to 2 go from client to server
        // and ids 3 to 5 from server to client.
        network.registerMessage(HandlerUpdateAction.class, PacketUpdateAction.class, 0, Side.SERVER);
        network.registerMessage(HandlerUpdateConfig.class, PacketUpdateConfig.class, 1, Side.SERVER);
        network.registerMessage(HandlerUpdateBlockConfig.class, PacketUpdateBlockConfig.class, 2, Side.SERVER);
        network.registerMessage(HandlerOpenGui.class, PacketOpenGui.class, 3, Side.CLIENT);
        // Same message class as id 1, registered again with its own id for the client side so it
        // can travel in both directions.
        network.registerMessage(HandlerUpdateConfig.class, PacketUpdateConfig.class, 4, Side.CLIENT);
        network.registerMessage(HandlerSyncSelection.class, PacketSyncSelection.class, 5, Side.CLIENT);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LOGGER.info("Starting Initialization of Minigame Mod!");

        // The Lua API depends on the optional library, so it is registered only when the adapter
        // reports it loaded.
        if (FishLibAdapter.isFishLibLoaded()) {
            MinigameLuaAPI.register();
        }

        // Register Forge Event Handlers
        MinecraftForge.EVENT_BUS.register(new GameEventHandler());
        // Handler instances go on the Forge event bus, so their subscribed methods receive events
        // from now on.
        MinecraftForge.EVENT_BUS.register(new EditToolHandler());
        // The 0 is the generator's weight, which sets its order among world generators.
        GameRegistry.registerWorldGenerator(new WorldGenMinigameOre(), 0);

        // Reaches real renderer setup only through ClientProxy; on a dedicated server it is the
        // CommonProxy version.
        proxy.registerRenderers();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        LOGGER.info("Registering commands!");
        // Runs on every server start, including each integrated server opened in single player, so
        // each start registers fresh command instances.
        event.registerServerCommand(new CommandMinigameHelp());
        event.registerServerCommand(new CommandTeamJoin());
        event.registerServerCommand(new CommandStart());
        event.registerServerCommand(new CommandConfig());
        event.registerServerCommand(new CommandStop());
        event.registerServerCommand(new CommandScore());
        event.registerServerCommand(new CommandMgEdit());
        event.registerServerCommand(new CommandPocketInvite());
    }
}
