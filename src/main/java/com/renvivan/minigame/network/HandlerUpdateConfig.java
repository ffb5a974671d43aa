/*
 * Applies a team and gold-spawner configuration tag on whichever side receives it. On the server,
 * for a creative player or one permitted to run "start" at level 2, it copies the tag into
 * ConfigHandler's static fields, writes them to the config file, rebuilds the scoreboard teams and
 * resends the same tag to every online player. On the client, the same applyConfig runs on the
 * main client thread and the client's scoreboard teams are then refreshed. Both sides turn the tag
 * into settings only through applyConfig.
 */
package com.renvivan.minigame.network;

import com.renvivan.minigame.ConfigHandler;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.TeamManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

public class HandlerUpdateConfig implements IMessageHandler<PacketUpdateConfig, IMessage> {
    @Override
    public IMessage onMessage(PacketUpdateConfig message, MessageContext ctx) {
        if (ctx.side == Side.SERVER) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // 权限判定：创造模式 || 可用等级 2 的 "start" 命令
                if (player.func_184812_l_() || player.func_70003_b(2, "start")) {
                    NBTTagCompound tag = message.getNbt();
                    // 应用配置到静态变量
                    applyConfig(tag);
                    // 保存到配置文件
                    ConfigHandler.config.get("general", "Teams", new String[] {"US", "Nazi"}).set(ConfigHandler.teams);
                    ConfigHandler.config.get("general", "TeamColors", new String[] {"BLUE", "RED"}).set(ConfigHandler.teamColors);
                    ConfigHandler.config.get("general", "GoldSpawnerInterval", 100).set(ConfigHandler.goldSpawnerInterval);
                    ConfigHandler.config.get("general", "GoldSpawnerItem", "minecraft:gold_ingot").set(ConfigHandler.goldSpawnerItem);
                    ConfigHandler.config.save();
                    // 更新服务端计分板队伍
                    TeamManager.updateScoreboardTeams(player.field_70170_p);

                    // 广播给所有玩家
                    for (EntityPlayerMP mp : player.func_71121_q().func_73046_m().func_184103_al().func_181057_v()) {
                        // The sender is in this list too, so its own client applies the change
                        // through the client branch; each player gets its own packet wrapping the
                        // same tag.
                        MinigameMod.network.sendTo(new PacketUpdateConfig(tag), mp);
                    }
                }
            });
        } else {
            // 在客户端: the network thread hands the change to the main client thread.
            Minecraft.func_71410_x().func_152344_a(() -> {
                // The config is applied before the scoreboard refresh, so the refresh sees the new
                // team lists.
                applyConfig(message.getNbt());
                MinigameMod.proxy.updateClientScoreboardTeams();
            });
        }
        return null;
    }
    /**
     * Replaces all four settings from the tag. Absent keys give an interval of 0 and an empty
     * item, and getTagList with 8, the NBT string type, returns an empty list when the key is
     * missing or holds another type, which empties that array. The team and colour lists are read
     * separately and their lengths are not matched.
     */
    private void applyConfig(NBTTagCompound tag) {
        ConfigHandler.goldSpawnerInterval = tag.func_74762_e("interval");
        ConfigHandler.goldSpawnerItem = tag.func_74779_i("item");
        NBTTagList tList = tag.func_150295_c("teams", 8);
        List<String> tempTeams = new ArrayList<>();
        for (int i = 0; i < tList.func_74745_c(); i++)
            tempTeams.add(tList.func_150307_f(i));
        ConfigHandler.teams = tempTeams.toArray(new String[0]);
        NBTTagList cList = tag.func_150295_c("colors", 8);
        List<String> tempColors = new ArrayList<>();
        for (int i = 0; i < cList.func_74745_c(); i++)
            tempColors.add(cList.func_150307_f(i));
        ConfigHandler.teamColors = tempColors.toArray(new String[0]);
    }
}
