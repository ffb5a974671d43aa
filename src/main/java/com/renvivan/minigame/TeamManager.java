/*
 * Keeps each player's scoreboard team in step with ConfigHandler.teams and
 * ConfigHandler.teamColors, two parallel arrays that are matched by index. getNextTeam steps a
 * team name through the configured order, and an empty string in that order means no team.
 * setPlayerTeam first takes the player out of any current team. It then checks the name
 * case-insensitively against the config, creates or reuses the scoreboard team and styles it with
 * getTeamColor. updateScoreboardTeams reapplies the configured colours to teams already on the
 * scoreboard, and getFormattingRgb maps a colour to an RGB triple. All shared state lives in the
 * config arrays and the world's scoreboard.
 */
package com.renvivan.minigame;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * 队伍管理器 - 处理队伍配置、颜色获取和队伍切换逻辑
 */
public class TeamManager {
    
    /**
     * 获取玩家当前队伍
     */
    public static String getPlayerTeam(EntityPlayer player) {
        // The team is looked up by the player's name on the scoreboard of the player's own world.
        // An empty string stands for no team, the same meaning getNextTeam and setPlayerTeam give
        // it.
        ScorePlayerTeam team = player.func_130014_f_().func_96441_U().func_96509_i(player.func_70005_c_());
        return team != null ? team.func_96661_b() : "";
    }
    
    /**
     * 根据队伍名称获取对应的颜色
     */
    public static TextFormatting getTeamColor(String teamName) {
        // If either config array is missing, the method falls back to white instead of failing.
        if (ConfigHandler.teams == null || ConfigHandler.teamColors == null) {
            return TextFormatting.WHITE;
        }
        // teams[i] pairs with teamColors[i], and a team whose index is past the end of the colour
        // array gets white. For example, with teams {"red","blue","green"} and two colours,
        // "green" sits at index 2, fails the length check and comes back white.
        for (int i = 0; i < ConfigHandler.teams.length; i++) {
            if (ConfigHandler.teams[i].equalsIgnoreCase(teamName) && i < ConfigHandler.teamColors.length) {
                // A colour string that cannot be resolved, or that throws, does not end the loop.
                // A later entry that matches ignoring case can still supply a colour; if none
                // does, the result is white.
                try {
                    TextFormatting color = TextFormatting.func_96300_b(ConfigHandler.teamColors[i]);
                    if (color != null) return color;
                } catch (Exception e) {
                }
            }
        }
        return TextFormatting.WHITE;
    }
    
    /**
     * 获取下一个队伍名称
     */
    public static String getNextTeam(String currentTeam) {
        // Cycling order with teams {"red","blue"}: "" gives "red", "red" gives "blue", "blue"
        // gives "" (no team), and an unlisted name such as "green" gives "red".
        if (ConfigHandler.teams == null || ConfigHandler.teams.length == 0) {
            return "";
        }
        
        // 如果当前队伍为空,分配到第一个队伍
        if (currentTeam == null || currentTeam.isEmpty()) {
            return ConfigHandler.teams[0];
        }
        
        // 找到当前队伍的索引
        for (int i = 0; i < ConfigHandler.teams.length; i++) {
            if (ConfigHandler.teams[i].equalsIgnoreCase(currentTeam)) {
                // 返回下一个队伍,如果已经是最后一个队伍,返回空(取消队伍)
                if (i + 1 < ConfigHandler.teams.length) {
                    return ConfigHandler.teams[i + 1];
                } else {
                    return "";
                }
            }
        }
        
        // 当前队伍不在列表中,返回第一个队伍
        return ConfigHandler.teams[0];
    }
    
    /**
     * 设置玩家到指定队伍
     */
    public static boolean setPlayerTeam(EntityPlayer player, String teamName) {
        // The player is removed from their team before the name is validated. An unknown teamName
        // therefore returns false and leaves the player with no team.
        World world = player.func_130014_f_();
        Scoreboard scoreboard = world.func_96441_U();
        
        // 移除当前队伍
        ScorePlayerTeam currentTeam = scoreboard.func_96509_i(player.func_70005_c_());
        if (currentTeam != null) {
            scoreboard.func_96512_b(player.func_70005_c_(), currentTeam);
        }
        
        // 如果为空,玩家保持无队伍状态
        if (teamName == null || teamName.isEmpty()) {
            return true;
        }
        
        // 验证队伍是否存在
        boolean validTeam = false;
        for (String team : ConfigHandler.teams) {
            if (team.equalsIgnoreCase(teamName)) {
                // Taking the config's spelling means "RED" and "red" both land in the one
                // scoreboard team named exactly as configured.
                teamName = team; // 使用配置中的大小写
                validTeam = true;
                break;
            }
        }
        
        if (!validTeam) {
            return false;
        }
        
        // 创建或获取队伍
        ScorePlayerTeam scoreTeam = scoreboard.func_96508_e(teamName);
        if (scoreTeam == null) {
            scoreTeam = scoreboard.func_96527_f(teamName);
        }
        
        // 设置队伍颜色
        TextFormatting color = getTeamColor(teamName);
        if (color != null) {
            scoreTeam.func_178774_a(color);
            scoreTeam.func_96666_b(color.toString());
        }
        scoreTeam.func_96664_a(teamName); // 设置显示名称
        scoreTeam.func_96660_a(false); // 禁用友军伤害
        
        // 将玩家加入队伍
        scoreboard.func_151392_a(player.func_70005_c_(), teamName);
        
        return true;
    }
    
    /**
     * 计算队伍颜色对应的 RGB 值
     */
    public static int[] getFormattingRgb(TextFormatting formatting) {
        // Dark and light blue, green and purple each share one triple. Any formatting not listed
        // here, including RED, non-colour codes and null, gets {255,50,50}.
        if (formatting == TextFormatting.BLUE || formatting == TextFormatting.DARK_BLUE) {
            return new int[]{50, 50, 255};
        } else if (formatting == TextFormatting.GREEN || formatting == TextFormatting.DARK_GREEN) {
            return new int[]{50, 255, 50};
        } else if (formatting == TextFormatting.YELLOW) {
            return new int[]{255, 255, 50};
        } else if (formatting == TextFormatting.GOLD) {
            return new int[]{255, 170, 0};
        } else if (formatting == TextFormatting.AQUA) {
            return new int[]{85, 255, 255};
        } else if (formatting == TextFormatting.DARK_AQUA) {
            return new int[]{0, 170, 170};
        } else if (formatting == TextFormatting.DARK_PURPLE || formatting == TextFormatting.LIGHT_PURPLE) {
            return new int[]{170, 0, 170};
        } else if (formatting == TextFormatting.WHITE) {
            return new int[]{255, 255, 255};
        } else if (formatting == TextFormatting.GRAY) {
            return new int[]{170, 170, 170};
        } else if (formatting == TextFormatting.DARK_GRAY) {
            return new int[]{85, 85, 85};
        } else if (formatting == TextFormatting.BLACK) {
            return new int[]{1, 1, 1};
        } else if (formatting == TextFormatting.DARK_RED) {
            return new int[]{170, 0, 0};
        } else {
            return new int[]{255, 50, 50};
        }
    }    
    /**
     * 按配置更新已存在的记分板队伍颜色
     */
    public static void updateScoreboardTeams(World world) {
        // Only teams already on the scoreboard are changed. Nothing is created and no player is
        // moved, and scoreboard teams that are not in the config are left as they are.
        Scoreboard scoreboard = world.func_96441_U();
        
        if (ConfigHandler.teams != null) {
            for (String teamName : ConfigHandler.teams) {
                ScorePlayerTeam scoreTeam = scoreboard.func_96508_e(teamName);
                
                if (scoreTeam != null) {
                    // 根据配置设置队伍颜色
                    TextFormatting color = getTeamColor(teamName);
                    if (color != null) {
                        scoreTeam.func_178774_a(color);
                        scoreTeam.func_96666_b(color.toString());
                    }
                }
            }
        }
    }
}
