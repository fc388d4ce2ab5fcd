/*
 * Finds a player's team in team.yml, where each top-level key is a leader and its list holds the
 * members. getTeamLeader returns the first leader whose own name or member list matches, or null
 * if none does.
 */
package com.dradevik.Ultilevel.team;

import com.dradevik.Ultilevel.utils.checkLevel;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Team {

    //team.yml：队长名: [队员名, ...]，队长也在自己的队伍中
    private final YamlConfiguration teams = checkLevel.getFileConfig("team");

    public boolean isInATeam(Player player) {
        return getTeamLeader(player) != null;
    }

    public String getTeamLeader(Player player) {
        for (String leader : teams.getKeys(false)) {
            if (leader.equals(player.getName()) || teams.getStringList(leader).contains(player.getName())) {
                return leader;
            }
        }
        return null;
    }
}
