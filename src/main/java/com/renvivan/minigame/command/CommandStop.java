/*
 * Ends a running minigame on an operator's command and puts the map back into its pre-game state.
 * On a server-side world it loads the saved minigame data and clears all team points. It rebuilds
 * any configured team's flag block that is missing from its recorded position, using the saved
 * tile data where there is any. It then removes flag items from players in the sender's dimension,
 * clears the shared capture-point state and the in-progress flag, and announces who stopped the
 * game.
 */
package com.renvivan.minigame.command;

import com.renvivan.minigame.data.MinigameWorldData;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandStop extends CommandBase {

    @Override
    public String func_71517_b() { return "mgstop"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/mgstop";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("stopgame");
    }

    @Override
    public int func_82362_a() {
        // The same level is checked again inside the execute method, so the command refuses
        // non-operators even if this level were lowered.
        return 2; // OP 레벨 2 이상만 사용 가능
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // 권한자가 아닌데 게임을 강제 종료하려는 경우 차단합니다.
        if (!sender.func_70003_b(2, this.func_71517_b())) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "You do not have permission to stop the game. Only OPs can stop the game."));
            return; // 일반 유저는 이 명령어를 사용할 수 없습니다.
        }

        net.minecraft.world.World world = sender.func_130014_f_();
        // Everything below runs only for a server-side world; on a client world the command does
        // nothing at all, not even the announcement.
        if (!world.field_72995_K) {
            // This lookup returns null when the world has no storage, so each step that uses data
            // checks for null on its own; the item, capture and in-progress steps still run
            // without it.
            MinigameWorldData data = MinigameWorldData.get(world);
            
            // 1. 팀별 게임 포인트 초기화
            if (data != null) {
                data.resetPoints();
            }

            // 2. 맵 전체 팀 깃발 원상 복구
            if (data != null) {
                // Loops over the configured team names rather than the stored flag map, so a flag
                // saved for a team no longer in the config is not restored.
                for (String teamName : com.renvivan.minigame.ConfigHandler.teams) {
                    net.minecraft.util.math.BlockPos flagPos = data.getFlag(teamName);
                    if (flagPos != null) {
                        // A flag block that is still in place is left as it is, tile entity
                        // included; only a position holding some other block is rebuilt.
                        if (world.func_180495_p(flagPos).func_177230_c() != com.renvivan.minigame.ModBlocks.teamFlag) {
                            world.func_180501_a(flagPos, com.renvivan.minigame.ModBlocks.teamFlag.func_176223_P(), 3);
                            
                            // When no original NBT was saved for the team, the new block keeps the
                            // fresh tile entity that placing it created.
                            NBTTagCompound teData = data.getOriginalFlagData(teamName);
                            if (teData != null) {
                                net.minecraft.tileentity.TileEntity te = world.func_175625_s(flagPos);
                                if (te != null) {
                                    te.func_145839_a(teData);
                                    // The position is set again after loading the saved tag, so
                                    // the tile entity stays bound to flagPos whatever coordinates
                                    // the tag holds.
                                    te.func_174878_a(flagPos);
                                    te.func_70296_d(); // 복원된 데이터를 변경됨으로 표시
                                    world.func_184138_a(flagPos, world.func_180495_p(flagPos), world.func_180495_p(flagPos), 3); // 클라이언트에 블록 갱신 전송
                                }
                            }
                        }
                    }
                }
            }

            // 3. 같은 차원의 플레이어가 소지하고 있는 깃발 아이템 몰수
            int senderDim = world.field_73011_w.getDimension();
            // Collects only players whose dimension equals the dimension of the sender's world;
            // flag items held in other dimensions are kept.
            java.util.List<net.minecraft.entity.player.EntityPlayer> players = world.func_175661_b(net.minecraft.entity.player.EntityPlayer.class, p -> p.field_71093_bK == senderDim);
            for (net.minecraft.entity.player.EntityPlayer player : players) {
                // Walks every inventory slot and empties any slot holding the team flag item,
                // whatever the stack size.
                for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                    if (player.field_71071_by.func_70301_a(i).func_77973_b() == com.renvivan.minigame.ModItems.teamFlagItem) {
                        player.field_71071_by.func_70299_a(i, net.minecraft.item.ItemStack.field_190927_a);
                    }
                }
            }

            // 4. 점령 지점 순서 및 점령 캐시 초기화, 게임 종료 처리
            com.renvivan.minigame.tileentity.TileEntityKoth.resetSequential();
            // DOMINATIONS is static state in the event handler, so clearing it here, like the
            // sequential reset above, affects every dimension and not only the sender's.
            com.renvivan.minigame.handler.GameEventHandler.DOMINATIONS.clear();
            // With the flag false, MinigameWorldData.addPoints ignores all further points until a
            // new game sets it again.
            com.renvivan.minigame.MinigameMod.gameInProgress = false;

            // 5. 강제 종료 공지
            com.renvivan.minigame.adapter.FishLibAdapter.say(TextFormatting.GOLD + "[Minigame] " + TextFormatting.RED + "The game has been stopped by " + sender.func_70005_c_() + ".");
        }
    }
}
