/*
 * Moves players between the overworld and pocket dimensions and sets them down at a chosen block.
 * teleportPlayerWithKey picks the destination id, registers and loads that dimension if needed,
 * and finds a landing position. It then hands a PocketTeleporter that carries that position to the
 * player list's transfer call. The teleporter's placement overrides just put the entity on
 * targetPos.
 */
package com.renvivan.minigame.dimension;

import com.renvivan.minigame.MinigameMod;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class PocketTeleporter extends Teleporter {

    private final BlockPos targetPos;

    public PocketTeleporter(WorldServer worldIn, BlockPos targetPos) {
        super(worldIn);
        this.targetPos = targetPos;
    }

    @Override
    public void func_180266_a(Entity entityIn, float rotationYaw) {
        // Centres the entity on the block and puts it one block above it, so for destPos (0,54,0)
        // it lands at (0.5, 55.0, 0.5).
        entityIn.func_70012_b(
            targetPos.func_177958_n() + 0.5,
            targetPos.func_177956_o() + 1.0,
            targetPos.func_177952_p() + 0.5,
            rotationYaw,
            entityIn.field_70125_A
        );
        entityIn.field_70159_w = 0.0;
        entityIn.field_70181_x = 0.0;
        entityIn.field_70179_y = 0.0;
    }

    @Override
    public boolean func_180620_b(Entity entityIn, float rotationYaw) {
        // Places the entity directly and always reports success.
        func_180266_a(entityIn, rotationYaw);
        return true;
    }

    @Override public boolean func_85188_a(Entity entityIn) { return true; }
    @Override public void    func_85189_a(long worldTime)  {}

    // ── Helpers ───────────────────────────────────────────────────────────────

    public static boolean isPocketDimension(int dimId) {
        // Main pocket dimension
        if (dimId == MinigameMod.POCKET_DIM_ID) return true;
        // Any other registered dimension using our custom type
        if (!DimensionManager.isDimensionRegistered(dimId)) return false;
        // The registration check comes first, so the provider type is only looked up for
        // registered ids.
        return DimensionManager.getProviderType(dimId) == MinigameMod.POCKET_DIM_TYPE;
    }

    public static void teleportPlayerWithKey(EntityPlayerMP player, int targetDimID) {
        MinecraftServer server = player.func_184102_h();
        if (server == null) return;

        int currentDim = player.field_71093_bK;
        int destDim;

        // From any pocket dimension the key's targetDimID is ignored and the player returns to
        // dimension 0.
        if (isPocketDimension(currentDim)) {
            // Leave pocket -> always go to overworld
            destDim = 0;
        } else {
            // Go to the specific dimension given by the key
            destDim = targetDimID;
        }

        // Register pocket dim if needed
        if (destDim != 0 && !DimensionManager.isDimensionRegistered(destDim)) {
            // Any non-zero id that is not yet registered gets the pocket type here, so a key can
            // create a new pocket dimension on first use.
            DimensionManager.registerDimension(destDim, MinigameMod.POCKET_DIM_TYPE);
        }

        WorldServer targetWorld = server.func_71218_a(destDim);
        // If the world is not loaded, it is initialised and looked up once more; if it is still
        // null, the method returns without moving the player or sending a message.
        if (targetWorld == null) {
            DimensionManager.initDimension(destDim);
            targetWorld = server.func_71218_a(destDim);
        }
        if (targetWorld == null) return;

        BlockPos destPos;
        if (destDim != 0) {
            // Top solid block at the origin; fall back to a fixed height if none is found
            destPos = targetWorld.func_175672_r(new BlockPos(0, 64, 0));
            // A result below y=5 is treated as no surface and replaced by y=56, just above the
            // grass that the default depths put at y=54.
            if (destPos.func_177956_o() < 5) destPos = new BlockPos(0, 56, 0);
        } else {
            // The player lands at their current x and z, truncated toward zero by the int cast, so
            // x=-3.7 becomes -3.
            destPos = targetWorld.func_175672_r(new BlockPos((int)player.field_70165_t, 64, (int)player.field_70161_v));
        }

        server.func_184103_al().transferPlayerToDimension(
            player, destDim, new PocketTeleporter(targetWorld, destPos));

        player.func_145747_a(new TextComponentString(
            destDim != 0
                ? TextFormatting.AQUA + "Teleported to Pocket Dimension #" + destDim + "!"
                : TextFormatting.GREEN + "Returned to Overworld!"));
    }
}
