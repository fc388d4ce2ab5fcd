/*
 * Each run lowers the four per-player skill cooldown counters (q, w, e, r) by one, stopping at
 * zero, for every online player. How often it runs depends on how it is scheduled.
 */
package com.dradevik.Ultilevel.job.runnable;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class cd extends BukkitRunnable {

    @Override
    public void run() {
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()){
            // Every online player needs an entry in the map under their name, because the result
            // is used without a null check.
            PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(onlinePlayer.getName());

            int q = playerData.getCDq();
            int w = playerData.getCDw();
            int e = playerData.getCDe();
            int r = playerData.getCDr();

            // Counters already at zero stay at zero rather than going negative.
            if(q > 0){playerData.setCDq(q-1);}
            if(w > 0){playerData.setCDw(w-1);}
            if(e > 0){playerData.setCDe(e-1);}
            if(r > 0){playerData.setCDr(r-1);}
        }
    }
}
