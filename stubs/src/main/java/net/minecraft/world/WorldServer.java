/*
 * Stand-in for Minecraft's WorldServer: one dimension of the running server. Chunks come from the
 * provider's generator and are populated once (generator, then the registered world generators).
 */
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.IWorldGenerator;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class WorldServer extends World {
    /** Seed every new world gets. */
    public static long hostSeed = 0L;
    // One saved-data storage per server, shared by all its dimensions.
    private static final Map<MinecraftServer, MapStorage> STORAGES = new IdentityHashMap<>();

    private final MinecraftServer server;
    private final IChunkGenerator generator;
    private final Set<Long> populated = new HashSet<>();
    private final Set<BlockPos> changed = new LinkedHashSet<>();
    private boolean populating;

    public WorldServer(MinecraftServer server, int dimension) {
        super(false, dimension, hostSeed, null);
        this.server = server;
        this.generator = field_73011_w.func_186060_c();
        DimensionManager.hostWorlds().put(dimension, this);
    }

    /**
     * Generates the chunk on first access, then populates it. Chunks that population itself spills
     * into are generated but populated only when they are next asked for outside population.
     */
    @Override
    public Chunk hostChunk(int cx, int cz) {
        long key = chunkKey(cx, cz);
        Chunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = generator.func_185932_a(cx, cz);
            chunks.put(key, chunk);
        }
        if (!populating && populated.add(key)) {
            populating = true;
            try {
                generator.func_185931_b(cx, cz);
                Random random = new Random(func_72905_C() ^ (cx * 341873128712L + cz * 132897987541L));
                for (IWorldGenerator worldGen : GameRegistry.hostWorldGenerators()) {
                    worldGen.generate(random, cx, cz, this, generator, this);
                }
            } finally {
                populating = false;
            }
        }
        return chunk;
    }

    @Override
    public void hostMarkChanged(BlockPos pos) {
        changed.add(pos);
    }

    /** The positions changed since the last call, for the client's sync. */
    public List<BlockPos> hostTakeChanged() {
        List<BlockPos> list = new ArrayList<>(changed);
        changed.clear();
        return list;
    }

    // getMinecraftServer
    @Override
    public MinecraftServer func_73046_m() {
        return server;
    }

    @Override
    public Scoreboard func_96441_U() {
        return server.hostScoreboard();
    }

    // getMapStorage: <runDir>/world/data, shared by every world of this server
    @Override
    public MapStorage func_175693_T() {
        return STORAGES.computeIfAbsent(server, s -> new MapStorage(new File(s.hostRunDir(), "world/data")));
    }

    /** Saves the server's world data. */
    public void hostSaveAll() {
        func_175693_T().hostSaveAll();
    }

    // addScheduledTask: the stand-in runs everything on one thread, so the task runs at once
    public void func_152344_a(Runnable task) {
        task.run();
    }

    // spawnParticle (server, sent to nearby clients): particles are not simulated
    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count, double xOffset, double yOffset,
                              double zOffset, double speed, int... params) {
    }
}
