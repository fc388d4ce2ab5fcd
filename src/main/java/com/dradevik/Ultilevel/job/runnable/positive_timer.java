/*
 * Each run restores one magic point for every online player whose current magic is below their
 * maximum.
 */
package com.dradevik.Ultilevel.job.runnable;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class positive_timer extends BukkitRunnable {

    @Override
    public void run() {
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(onlinePlayer.getName());

            int cmp = checkLevel.getPlayerMagicPoint(onlinePlayer);
            // For example, 49 of 50 becomes 50 on this run; at 50 nothing changes, so magic never
            // goes past the maximum.
            if(cmp < checkLevel.getPlayerMaxMagicPoint(onlinePlayer)){
                playerData.setMagic(cmp+1);
            }
        }
    }
}
