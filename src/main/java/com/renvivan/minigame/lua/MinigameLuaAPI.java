/*
 * Builds the Lua global table mg, whose entries are LuaJ function objects that scripts call to
 * read and change the running minigame. register hands buildTable to FLLua as a builder rather
 * than a finished table, and each call to buildTable returns a new table with new function
 * objects. The functions keep no state of their own. Those that need the server or overworld fetch
 * it from fishlib_2 on every call, so an entry called before these exist returns its empty result
 * instead of acting. Scores are kept in the overworld's MinigameWorldData, team membership is read
 * through TeamManager, and title, give and effect share one player selector.
 */
package com.renvivan.minigame.lua;

import com.renvivan.fishlib.lua.FLLua;
import com.renvivan.minigame.MinigameMod;
import com.renvivan.minigame.TeamManager;
import com.renvivan.minigame.data.MinigameWorldData;

import fishlib.fishlib_2;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;

/**
 * mg.* Lua 全局表。
 *
 * 例:
 *   mg.broadcast("msg")             广播
 *   mg.title(sel,主,副)              发标题;sel:"all" | "team:队名" | playerName
 *   mg.give(sel,item,count)         发物品
 *   mg.effect(sel,eff,duration,amp) 发状态效果
 *   mg.tp(player,x,y,z)             传送
 *   mg.addPoints(team,pts)          记分
 *   mg.getScore(team)               取分(number)
 *   mg.getTeam(playerName)          取队伍(string,查不到玩家则"")
 *   mg.getPlayers([team])           在线玩家名 table(不传=全部)
 *   mg.isGameRunning()              boolean
 */
public class MinigameLuaAPI {

    /**
     * FLLua receives the builder itself, so the table is built whenever FLLua calls buildTable,
     * not at registration.
     */
    public static void register() {
        // 把名为 "mg" 的全局表注册到 Lua 全局环境,表内容由 buildTable 构建
        FLLua.registerGlobalTable("mg", MinigameLuaAPI::buildTable);
    }

    /**
     * 构建 mg 表，暴露游戏方法给脚本。脚本通过 mg.xxx(...) 调用。
     * 新增方法：在此方法内 tbl.set("funcName", ...) 即可。
     */
    public static LuaTable buildTable() {
        // 返回一个 LuaTable,里面每个字段都是一个 Java 函数(Lua 这边拿到就叫 function)
        LuaTable tbl = new LuaTable();

        // 查指定玩家所在队伍;玩家不在线/服务器不存在则返回空串
        tbl.set("getTeam", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue playerName) {
                // optjstring gives the default only for a nil argument, so mg.getTeam() looks up
                // the empty name; LuaJ turns a Lua number into its string form, and other argument
                // types raise a Lua error.
                String name = playerName.optjstring("");
                MinecraftServer server = fishlib_2.server();
                if (server != null) {
                    EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
                    if (player != null) {
                        return LuaValue.valueOf(TeamManager.getPlayerTeam(player));
                    }
                }
                return LuaValue.valueOf("");
            }
        });

        // 给指定队伍加分(默认 1 分)
        tbl.set("addPoints", new TwoArgFunction() {
            @Override
            public LuaValue call(LuaValue teamName, LuaValue points) {
                String team = teamName.optjstring("");
                // A missing points argument counts as 1; zero and negative values are not filtered
                // here and reach addPoints unchanged.
                int amount = points.optint(1);
                World world = fishlib_2.overworld();
                // The empty-name test also covers a nil team argument, because optjstring has
                // already turned it into "".
                if (world != null && !team.isEmpty()) {
                    MinigameWorldData data = MinigameWorldData.get(world);
                    if (data != null) {
                        data.addPoints(team, amount, world);
                    }
                }
                // 队名为空串/世界未加载/世界数据不存在 → 什么也不做
                return NIL; // 无返回值 → Lua 侧 mg.addPoints(...) 拿到 nil
            }
        });

        // 读某队当前分数;队名为空/世界未加载/世界数据不存在时返回 0
        tbl.set("getScore", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue teamName) {
                String team = teamName.optjstring("");
                World world = fishlib_2.overworld();
                if (world != null && !team.isEmpty()) {
                    MinigameWorldData data = MinigameWorldData.get(world);
                    if (data != null) {
                        return LuaValue.valueOf(data.getPoints(team));
                    }
                }
                return LuaValue.valueOf(0);
            }
        });

        // 调 fishlib_2.say 把传入的字符串广播出去;返回 nil
        tbl.set("broadcast", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue msg) {
                // A nil message is broadcast as an empty string rather than skipped.
                fishlib_2.say(msg.optjstring(""));
                return NIL;
            }
        });

        // 把标题发给选中的目标(全服/整队/单个玩家)
        // 选择器匹配不到任何玩家或服务器不存在 → 静默不发
        tbl.set("title", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // 参数 1~3:选择器/主标题/副标题,缺省时用默认值
                String selector = args.optjstring(1, "all");
                String main = args.optjstring(2, "");
                String sub = args.optjstring(3, "");

                MinecraftServer server = fishlib_2.server();
                if (server != null) {
                    // The tests run in this order: "all" in any letter case, then a case-sensitive
                    // "team:" prefix, then a player name. A player literally named all can't be
                    // targeted alone, and "Team:red" is looked up as a player name.
                    if (selector.equalsIgnoreCase("all")) {
                        // 全服发
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) fishlib_2.title(p, main, sub);
                    } else if (selector.startsWith("team:")) {
                        // "team:队名" → 只发该队
                        String team = selector.substring(5);
                        // substring(5) drops the five characters of "team:", so "team:Red" gives
                        // "Red", which still matches a team reported as "red" because the
                        // comparison ignores case.
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                            if (team.equalsIgnoreCase(TeamManager.getPlayerTeam(p))) fishlib_2.title(p, main, sub);
                        }
                    } else {
                        // 单个玩家名
                        EntityPlayerMP p = server.func_184103_al().func_152612_a(selector);
                        if (p != null) fishlib_2.title(p, main, sub);
                    }
                }
                return NIL;
            }
        });

        // 给选中的目标发物品(和 title 同一套选择器约定)
        tbl.set("give", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // 参数 1~3:选择器/物品 id/数量(默认 1)
                String selector = args.optjstring(1, "all");
                // Without an item argument, targets get minecraft:gold_ingot; the id and count are
                // passed to fishlib_2.give without any check here.
                String item = args.optjstring(2, "minecraft:gold_ingot");
                int count = args.optint(3, 1);

                MinecraftServer server = fishlib_2.server();
                if (server != null) { // 服务器不存在时整段跳过
                    if (selector.equalsIgnoreCase("all")) {
                        // 全服 → 全在线玩家都拿一份
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) fishlib_2.give(p, item, count);
                    } else if (selector.startsWith("team:")) {
                        // team:队名 → 只发指定队伍
                        String team = selector.substring(5);
                        // fishlib_2.give is called once per matching player with the full count,
                        // so mg.give("team:red", "minecraft:apple", 3) with two red players makes
                        // two calls of 3 each.
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                            if (team.equalsIgnoreCase(TeamManager.getPlayerTeam(p))) fishlib_2.give(p, item, count);
                        }
                    } else {
                        // 指定单个玩家名 → 只发那一人
                        EntityPlayerMP p = server.func_184103_al().func_152612_a(selector);
                        if (p != null) fishlib_2.give(p, item, count);
                    }
                }
                return NIL; // 副作用函数,统一返 nil
            }
        });

        // 查询游戏是否正在进行中(MinigameMod.gameInProgress 静态标志),返回 boolean
        tbl.set("isGameRunning", new ZeroArgFunction() {
            @Override
            public LuaValue call() {
                // The static flag is read at call time, so scripts see changes made after the
                // table was built.
                return LuaValue.valueOf(MinigameMod.gameInProgress);
            }
        });

        // 返回在线玩家名组成的 Lua 列表;filter 为空串 → 全员,否则只列该队玩家
        tbl.set("getPlayers", new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue teamFilter) {
                // mg.getPlayers() and mg.getPlayers("") both list every online player, because a
                // nil filter becomes the empty string.
                String filter = teamFilter.optjstring("");
                LuaTable list = new LuaTable(); // 键是递增的整数,值是玩家名字符串
                MinecraftServer server = fishlib_2.server();
                if (server != null) { // 服务器不存在 → 返回空表
                    int i = 1; // Lua 习惯从 1 开始索引
                    for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                        // 有过滤条件且队伍不匹配 → 跳过这个玩家
                        if (!filter.isEmpty() && !filter.equalsIgnoreCase(TeamManager.getPlayerTeam(p))) continue;
                        // i advances only when a name is added. With players A (red), B (blue) and
                        // C (red) and the filter "RED", the list is {1=A, 2=C} and #list is 2.
                        list.set(i++, LuaValue.valueOf(p.func_70005_c_())); // 保持连续索引
                    }
                }
                return list;
            }
        });

        // 给选中玩家挂状态效果(和 title/give 同一套选择器约定)
        tbl.set("effect", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                // 参数 1~4:选择器/效果 id/持续时间/等级
                String selector = args.optjstring(1, "all");
                // mg.effect("all") alone applies minecraft:speed with duration 200 and amplifier
                // 0; the values reach fishlib_2.effect as given, with no range check here.
                String effect = args.optjstring(2, "minecraft:speed");
                int duration = args.optint(3, 200); // 默认 200
                int amplifier = args.optint(4, 0); // 默认等级 0

                MinecraftServer server = fishlib_2.server();
                if (server != null) {
                    if (selector.equalsIgnoreCase("all")) {
                        // 全服:每个在线玩家都挂上效果
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v())
                            fishlib_2.effect(p, effect, duration, amplifier);
                    } else if (selector.startsWith("team:")) {
                        // 指定队伍:只给该队
                        String team = selector.substring(5);
                        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
                            if (team.equalsIgnoreCase(TeamManager.getPlayerTeam(p)))
                                fishlib_2.effect(p, effect, duration, amplifier);
                        }
                    } else {
                        // 单个玩家名:按名查并给效果
                        EntityPlayerMP p = server.func_184103_al().func_152612_a(selector);
                        if (p != null) fishlib_2.effect(p, effect, duration, amplifier);
                    }
                }
                return NIL;
            }
        });

        // 把指定玩家传送到目标坐标;只针对单个玩家,不在线的直接跳过
        tbl.set("tp", new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                String name = args.optjstring(1, "");
                // Each missing coordinate is filled in separately, so mg.tp("Steve", 10) moves
                // Steve to 10, 64, 0.
                double x = args.optdouble(2, 0), y = args.optdouble(3, 64), z = args.optdouble(4, 0);
                MinecraftServer server = fishlib_2.server();
                if (server != null) { // 服务器不存在时跳过
                    EntityPlayerMP p = server.func_184103_al().func_152612_a(name);
                    if (p != null) fishlib_2.tp(p, x, y, z); // 玩家在线才传
                }
                return NIL;
            }
        });

        // New entries must be set before this return; as written, the table holds exactly the ten
        // functions above.
        return tbl;
    }
}
