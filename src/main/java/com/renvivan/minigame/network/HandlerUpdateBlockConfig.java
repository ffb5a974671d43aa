/*
 * Applies a block's settings from a client GUI packet on the world's thread, and only for
 * creative-mode senders. The tag's "type" string, compared without case, picks a branch. The
 * branch runs only if the tile at the position has the matching class, so a mismatched or missing
 * type changes nothing. Most branches copy tag values into the tile through its setters, mark it
 * changed and issue a block update. The spawn and flag branches also keep the team's entry in
 * MinigameWorldData pointing at the right block. Nothing is sent back.
 */
package com.renvivan.minigame.network;

import com.renvivan.minigame.data.MinigameWorldData;
import com.renvivan.minigame.tileentity.TileEntityCapturePoint;
import com.renvivan.minigame.tileentity.TileEntityGoldSpawner;
import com.renvivan.minigame.tileentity.TileEntityKoth;
import com.renvivan.minigame.tileentity.TileEntityPaintable;
import com.renvivan.minigame.tileentity.TileEntityPaintableCarpet;
import com.renvivan.minigame.tileentity.TileEntityTeamFlag;
import com.renvivan.minigame.tileentity.TileEntityTeamSpawn;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class HandlerUpdateBlockConfig implements IMessageHandler<PacketUpdateBlockConfig, IMessage> {
    @Override
    public IMessage onMessage(PacketUpdateBlockConfig message, MessageContext ctx) {
        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
        // The task runs later on the world's thread, and the creative check happens there rather
        // than on the network thread.
        player.func_71121_q().func_152344_a(() -> {
            // 如果是创造模式
            if (player.func_184812_l_()) {
                World world = player.field_70170_p;
                BlockPos pos = message.getPos();
                // An unset or unloaded position ends the task before the tag or tile is read.
                if (pos == null || !world.func_175667_e(pos)) return;
                NBTTagCompound data = message.getNbt();
                // NBT getters return defaults for absent keys ("" for strings, 0 for ints, false
                // for booleans, an empty int array), so a tag without "type" matches no branch and
                // missing fields below take those defaults.
                String type = data.func_74779_i("type");
                TileEntity te = world.func_175625_s(pos);

                if (type.equalsIgnoreCase("spawn") && te instanceof TileEntityTeamSpawn) {
                    TileEntityTeamSpawn sp = (TileEntityTeamSpawn) te;
                    // The old name is read before setTeamName so that the stale spawn entry can
                    // still be found.
                    String oldTeam = sp.getTeamName();
                    String newTeam = data.func_74779_i("teamName");
                    sp.setTeamName(newTeam);
                    MinigameWorldData wd = MinigameWorldData.get(world);
                    if(wd != null) {
                        // The old team's spawn is cleared only if it still points here. If this
                        // block moves from red to blue while red's recorded spawn is another
                        // block, red keeps that spawn. If the old and new names are equal, the
                        // entry is cleared and then set back to this position.
                        if(!oldTeam.isEmpty() && pos.equals(wd.getSpawn(oldTeam))) wd.setSpawn(oldTeam, null);
                        // An empty new name leaves the block unassigned and records no spawn for
                        // it.
                        if(!newTeam.isEmpty()) wd.setSpawn(newTeam, pos);
                    }
                    sp.func_70296_d();
                    // Using the same state as old and new leaves the block unchanged and only
                    // sends out the update for this position.
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("flag") && te instanceof TileEntityTeamFlag) {
                    TileEntityTeamFlag tef = (TileEntityTeamFlag) te;
                    String oldTeam = tef.getTeamName();
                    String newTeam = data.func_74779_i("teamName");
                    tef.setTeamName(newTeam);
                    MinigameWorldData wd = MinigameWorldData.get(world);
                    if(wd != null) {
                        if(!oldTeam.isEmpty() && pos.equals(wd.getFlag(oldTeam))) wd.setFlag(oldTeam, null, null);
                        if(!newTeam.isEmpty()) {
                            NBTTagCompound flagNbt = new NBTTagCompound();
                            // The tile is written out after setTeamName, so the data stored for
                            // the new team reflects the renamed tile.
                            tef.func_189515_b(flagNbt);
                            wd.setFlag(newTeam, pos, flagNbt);
                        }
                    }
                    tef.func_70296_d();
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("spawner") && te instanceof TileEntityGoldSpawner) {
                    TileEntityGoldSpawner sp = (TileEntityGoldSpawner) te;
                    // Both values go to the setters as read; absent keys give an interval of 0 and
                    // an empty item id.
                    sp.setInterval(data.func_74762_e("interval"));
                    sp.setSpawnItem(data.func_74779_i("spawnItem"));
                    sp.func_70296_d();
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("koth") && te instanceof TileEntityKoth) {
                    TileEntityKoth koth = (TileEntityKoth) te;
                    koth.setCaptureRadius(data.func_74762_e("radius"));
                    koth.setPointInterval(data.func_74762_e("interval"));
                    koth.setPointsPerInterval(data.func_74762_e("points"));
                    // hillOrder changes only when the key is present, so a tag without it keeps
                    // the current order, while radius, interval and points always overwrite and
                    // become 0 if absent.
                    if(data.func_74764_b("hillOrder")) koth.setHillOrder(data.func_74762_e("hillOrder"));
                    koth.func_70296_d();
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("capture_point") && te instanceof TileEntityCapturePoint) {
                    TileEntityCapturePoint cp = (TileEntityCapturePoint) te;
                    cp.setCaptureRadius(data.func_74762_e("radius"));
                    cp.setPointOrder(data.func_74762_e("pointOrder"));
                    cp.setPermanent(data.func_74767_n("permanent"));
                    // The command and Lua later run with the server's rights, so only an operator sets them.
                    if (player.func_70003_b(2, "")) {
                        cp.setCaptureCommand(data.func_74779_i("captureCommand"));
                        cp.setCaptureLua(data.func_74779_i("captureLua"));
                    }
                    // A creative non-operator still changes radius, order and permanence above,
                    // while the stored command and Lua keep their previous values.
                    cp.func_70296_d();
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("carpet_paint") && te instanceof TileEntityPaintableCarpet) {
                    TileEntityPaintableCarpet carpet = (TileEntityPaintableCarpet) te;
                    // The pixel array is handed over as read; its length is not checked here.
                    carpet.setPixels(data.func_74759_k("pixels"));
                    carpet.func_70296_d();
                    world.func_184138_a(pos, world.func_180495_p(pos), world.func_180495_p(pos), 3);

                } else if (type.equalsIgnoreCase("paintable_block") && te instanceof TileEntityPaintable) {
                    TileEntityPaintable paintable = (TileEntityPaintable) te;
                    int[][] allFaces = new int[6][];
                    // Keys face0 to face5 fill slots 0 to 5, and a missing key yields an empty
                    // array for that slot.
                    for (int f = 0; f < 6; f++) {
                        allFaces[f] = data.func_74759_k("face" + f);
                    }
                    paintable.setAllFaces(allFaces);
                }
            }
        });
        return null;
    }
}
