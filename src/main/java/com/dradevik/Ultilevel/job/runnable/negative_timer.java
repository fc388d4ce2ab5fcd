/*
 * Each run counts down three per-player effect timers to zero. It also drives a repeating bounty
 * window: once the window counter reaches zero, the gained bounty is cleared and the window
 * restarts at 3600 runs.
 */
package com.dradevik.Ultilevel.job.runnable;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class negative_timer extends BukkitRunnable {

    @Override
    public void run() {
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Every online player needs an entry in the map under their name, because the result
            // is used without a null check.
            PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(onlinePlayer.getName());

            int uftime = playerData.getUnlimitedMagicTime();
            int catime = playerData.getCancelAttack();
            int fftime = playerData.getFeedback();
            int bltime = playerData.getBountyLimitCleanTime();

            //冷却时间
            if (uftime > 0) {playerData.setUnlimitedMagicTime(uftime-1);}
            if (catime > 0) {playerData.setCancelAttack(catime-1);}
            if (fftime > 0) {playerData.setFeedback(fftime-1);}

            // The reset happens on the run after the counter reaches zero. From 1 it drops to 0 on
            // one run and resets on the next, so a full cycle is 3601 runs.
            if(bltime > 0){
                playerData.setBountyLimitCleanTime(bltime-1);
            }else{
                //清零赏金
                playerData.setBountyGained(0);
                playerData.setBountyLimitCleanTime(3600);
            }
        }
    }
}
