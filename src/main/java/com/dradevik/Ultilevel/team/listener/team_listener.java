/*
 * Cancels damage that one player deals to another when both are in teams with the same leader,
 * unless the friendly_damage config flag is true, and tells the attacker why.
 */
package com.dradevik.Ultilevel.team.listener;

import com.dradevik.Ultilevel.team.Team;
import com.dradevik.Ultilevel.utils.checkLevel;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class team_listener implements Listener {

    /**
     * Loaded from disk once, when the listener is constructed, so later edits to config.yml are
     * not seen by this listener.
     */
    YamlConfiguration config = checkLevel.getFileConfig("config");

    @EventHandler
    public void playerAttackFriendlyEvent(EntityDamageByEntityEvent event) {
        if (event.getDamager() instanceof Player
                && event.getEntity() instanceof Player
        ) {
            Player victim = (Player) event.getEntity();
            Player damager = (Player) event.getDamager();
            Team team = new Team();
            // Membership is checked for both players before the leaders are compared; two players
            // count as teammates exactly when their team leaders are equal.
            if (team.isInATeam(victim) && team.isInATeam(damager) && !config.getBoolean("friendly_damage")
                    && team.getTeamLeader(victim).equals(team.getTeamLeader(damager))) {
                event.setCancelled(true);
                damager.sendMessage(ChatColor.RED + "队员之间不可PVP！");
            }
        }
    }
}
