/* Stand-in for Minecraft's Scoreboard: teams by name and the team each player is on. */
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {
    /**
     * Teams keep their creation order here, whereas Minecraft's scoreboard keeps them in a hash
     * map with no set order.
     */
    private final Map<String, ScorePlayerTeam> teams = new LinkedHashMap<String, ScorePlayerTeam>();
    private final Map<String, ScorePlayerTeam> teamOfPlayer = new HashMap<String, ScorePlayerTeam>();

    // getTeam
    public ScorePlayerTeam func_96508_e(String name) {
        return teams.get(name);
    }

    // createTeam: names are unique
    public ScorePlayerTeam func_96527_f(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        ScorePlayerTeam team = new ScorePlayerTeam(this, name);
        teams.put(name, team);
        return team;
    }

    // addPlayerToTeam: leaves any previous team; false when the team does not exist
    public boolean func_151392_a(String player, String teamName) {
        ScorePlayerTeam team = teams.get(teamName);
        if (team == null) return false;
        func_96524_g(player);
        teamOfPlayer.put(player, team);
        team.members.add(player);
        return true;
    }

    // removePlayerFromTeams
    public boolean func_96524_g(String player) {
        ScorePlayerTeam team = teamOfPlayer.get(player);
        if (team == null) return false;
        func_96512_b(player, team);
        return true;
    }

    // removePlayerFromTeam
    public void func_96512_b(String player, ScorePlayerTeam team) {
        if (teamOfPlayer.get(player) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.func_96661_b() + "'.");
        }
        teamOfPlayer.remove(player);
        team.members.remove(player);
    }

    // getPlayersTeam
    public ScorePlayerTeam func_96509_i(String player) {
        return teamOfPlayer.get(player);
    }

    /** The name of the player's team, or null. */
    public String hostTeamOf(String player) {
        ScorePlayerTeam team = teamOfPlayer.get(player);
        return team == null ? null : team.func_96661_b();
    }

    public Collection<ScorePlayerTeam> hostTeams() {
        return teams.values();
    }
}
