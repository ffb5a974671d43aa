/*
 * Stand-in for Minecraft's World: block states by chunk, tile entities and entities by position.
 * A plain World is the client's mirror of a WorldServer: it copies each chunk from the server when
 * first touched and applies the server's changes on hostSync.
 */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.MapStorage;

public class World implements IBlockAccess, IChunkProvider {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    // loadedTileEntityList
    public final List<TileEntity> field_147482_g = new ArrayList<>();
    // loadedEntityList (players included)
    public final List<Entity> field_72996_f = new ArrayList<>();
    // playerEntities
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    /** The world's random source (drops and the like). */
    public final Random hostRand = new Random();

    protected final Map<Long, Chunk> chunks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    private final BiomeProvider biomeProvider = new BiomeProvider();
    private final long seed;
    // Client mirror only: the server world copied from, and the client's own scoreboard and storage.
    private final WorldServer source;
    private Scoreboard scoreboard;
    private MapStorage storage;

    protected World(boolean remote, int dimension, long seed, @Nullable WorldServer source) {
        this.field_72995_K = remote;
        this.seed = seed;
        this.source = source;
        this.field_73011_w = net.minecraftforge.common.DimensionManager.getProviderType(dimension).func_186070_d();
        this.field_73011_w.hostSetWorld(this, dimension);
    }

    /** The client's copy of a server world (field_72995_K true). */
    public static World hostClientMirror(WorldServer source) {
        return new World(true, source.field_73011_w.getDimension(), source.func_72905_C(), source);
    }

    protected static long chunkKey(int cx, int cz) {
        return ((long) cx << 32) ^ (cz & 0xffffffffL);
    }

    /** The chunk at chunk coordinates; a client mirror copies it, with its tile entities, from the server. */
    @Override
    public Chunk hostChunk(int cx, int cz) {
        Chunk chunk = chunks.get(chunkKey(cx, cz));
        if (chunk != null) return chunk;
        chunk = source.hostChunk(cx, cz).hostCopy(this);
        chunks.put(chunkKey(cx, cz), chunk);
        for (TileEntity serverTe : new ArrayList<>(source.field_147482_g)) {
            BlockPos pos = serverTe.func_174877_v();
            if (pos.func_177958_n() >> 4 == cx && pos.func_177952_p() >> 4 == cz) {
                TileEntity te = ensureTile(pos, func_180495_p(pos));
                if (te != null) te.handleUpdateTag(serverTe.func_189517_E_());
            }
        }
        return chunk;
    }

    private Chunk chunkAt(BlockPos pos) {
        return hostChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) return Blocks.field_150350_a.func_176223_P();
        return chunkAt(pos).hostGet(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
    }

    /**
     * setBlockState: the replaced block gets breakBlock and loses its tile entity, the new one gets
     * a tile entity when hasTileEntity says so; flag 1 tells the six neighbours.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) return false;
        Chunk chunk = chunkAt(pos);
        IBlockState old = chunk.hostGet(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15);
        if (old == state) return false;
        chunk.hostSet(pos.func_177958_n() & 15, pos.func_177956_o(), pos.func_177952_p() & 15, state);
        Block block = state.func_177230_c();
        if (old.func_177230_c() != block) {
            old.func_177230_c().func_180663_b(this, pos, old);
            func_175713_t(pos);
        } else if (!block.hasTileEntity(state)) {
            func_175713_t(pos);
        }
        ensureTile(pos, state);
        hostMarkChanged(pos);
        if ((flags & 1) != 0) func_175685_c(pos, block, false);
        return true;
    }

    // notifyNeighborsOfStateChange: each of the six neighbours gets neighborChanged
    public void func_175685_c(BlockPos pos, Block blockType, boolean updateObservers) {
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos other = pos.func_177972_a(facing);
            IBlockState neighbour = func_180495_p(other);
            neighbour.func_177230_c().func_189540_a(neighbour, this, other, blockType, pos);
        }
    }

    /** Creates the state's tile entity at pos when it should have one and has none yet. */
    private TileEntity ensureTile(BlockPos pos, IBlockState state) {
        TileEntity te = tiles.get(pos);
        if (te != null || !state.func_177230_c().hasTileEntity(state)) return te;
        te = state.func_177230_c().createTileEntity(this, state);
        if (te == null) return null;
        te.hostSetWorld(this);
        te.func_174878_a(pos);
        tiles.put(pos, te);
        field_147482_g.add(te);
        return te;
    }

    // setBlockToAir
    public boolean func_175698_g(BlockPos pos) {
        return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() > 255) return null;
        chunkAt(pos);
        return tiles.get(pos);
    }

    // removeTileEntity
    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            field_147482_g.remove(te);
            hostMarkChanged(pos);
        }
    }

    // isBlockLoaded
    public boolean func_175667_e(BlockPos pos) {
        return chunks.containsKey(chunkKey(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4));
    }

    // isBlockPowered: a neighbour gives weak redstone power towards this block
    public boolean func_175640_z(BlockPos pos) {
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos other = pos.func_177972_a(facing);
            IBlockState s = func_180495_p(other);
            if (s.func_177230_c().func_180656_a(s, this, other, facing) > 0) return true;
        }
        return false;
    }

    // getTopSolidOrLiquidBlock: the highest non-air block of the column (y 0 when the column is empty)
    public BlockPos func_175672_r(BlockPos pos) {
        for (int y = 255; y > 0; y--) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            if (func_180495_p(p).func_177230_c() != Blocks.field_150350_a) return p;
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    // notifyBlockUpdate: the position goes to the client on its next sync
    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
        hostMarkChanged(pos);
    }

    /** Records a position whose state or tile entity changed; only a server world keeps the record. */
    public void hostMarkChanged(BlockPos pos) {
    }

    /** Client mirror: applies every position the server changed since the last sync. */
    public void hostSync() {
        for (BlockPos pos : source.hostTakeChanged()) {
            if (!func_175667_e(pos)) continue;
            IBlockState state = source.func_180495_p(pos);
            if (func_180495_p(pos) != state) func_180501_a(pos, state, 2);
            TileEntity serverTe = source.func_175625_s(pos);
            if (serverTe == null) {
                func_175713_t(pos);
                continue;
            }
            TileEntity te = ensureTile(pos, state);
            if (te == null) continue;
            SPacketUpdateTileEntity packet = serverTe.func_189518_D_();
            if (packet != null) te.onDataPacket(null, packet);
            else te.handleUpdateTag(serverTe.func_189517_E_());
        }
    }

    // spawnEntity
    public boolean func_72838_d(Entity entity) {
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    // getPlayers
    public <T extends Entity> List<T> func_175661_b(Class<? extends T> type, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (EntityPlayer player : field_73010_i) {
            if (type.isInstance(player)) {
                T t = type.cast(player);
                if (filter.test(t)) out.add(t);
            }
        }
        return out;
    }

    /**
     * One tick: ITickable tile entities update, entities run onUpdate, dead entities leave the
     * world (dead players stay until the player list respawns them), and the clock advances.
     */
    public void hostTick() {
        for (TileEntity te : new ArrayList<>(field_147482_g)) {
            if (te instanceof ITickable && tiles.get(te.func_174877_v()) == te) ((ITickable) te).func_73660_a();
        }
        for (Entity entity : new ArrayList<>(field_72996_f)) {
            if (!entity.field_70128_L) entity.func_70071_h_();
        }
        field_72996_f.removeIf(e -> e.field_70128_L && !(e instanceof EntityPlayer));
    }

    // getSeed
    public long func_72905_C() {
        return seed;
    }

    // getBiomeProvider
    public BiomeProvider func_72959_q() {
        return biomeProvider;
    }

    // getMinecraftServer: none on a client world
    @Nullable
    public MinecraftServer func_73046_m() {
        return null;
    }

    // getScoreboard: a client world keeps its own
    public Scoreboard func_96441_U() {
        if (scoreboard == null) scoreboard = new Scoreboard();
        return scoreboard;
    }

    // getMapStorage: a client world's storage is never saved
    public MapStorage func_175693_T() {
        if (storage == null) storage = new MapStorage(null);
        return storage;
    }

    // playSound (at a block) and playSound (at a point): sound is not simulated
    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category,
                              float volume, float pitch) {
    }

    // spawnParticle: particles are not simulated
    public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
    }
}
