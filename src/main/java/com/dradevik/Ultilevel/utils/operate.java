/*
 * Changes a player's PlayerData entry: it sets skill cooldowns shortened by level, spends magic,
 * sets the job and adds experience with level-up handling. setExp collects the player's current
 * stats and the config values, announces the gain, and passes everything to addExp. addExp carries
 * leftover experience across levels and applies the health and magic bonuses. The default path and
 * the enable_customize_rpg path have the same shape and differ only in the per-level amounts and
 * caps. Every method expects the player to already have an entry in the data map.
 */
package com.dradevik.Ultilevel.utils;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;

import static com.dradevik.Ultilevel.utils.checkLevel.*;

public class operate {

    public static void setCoolDown(Player player, String skill_key, Integer time) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        // For levels 50 to 100 the cooldown drops by (level - 50); above level 100 it drops by a
        // flat 50. The reduction is skipped when it would leave 0 or less: time 80 at level 70
        // becomes 60, while time 10 at level 120 stays 10.
        if (checkLevel(player) >= 50 && checkLevel(player) <= 100 && time - checkLevel(player) + 50 > 0) {
            time = time - checkLevel(player) + 50;
        } else if (checkLevel(player) > 100 && time - 50 > 0) {
            time = time - 50;
        }
        // An unknown skill_key matches no case, so nothing is written and the cooldown stays as it
        // was.
        switch (skill_key) {
            case "CDe":
                playerData.setCDe(time);
                break;
            case "CDw":
                playerData.setCDw(time);
                break;
            case "CDq":
                playerData.setCDq(time);
                break;
            case "CDr":
                playerData.setCDr(time);
                break;
        }
    }

    public static void reduceMagic(Player player, Integer amount) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        // Spending starts from the capped value from getPlayerMagicPoint, so any stored excess is
        // dropped as well; callers must check that enough magic is available, or the stored value
        // becomes negative.
        playerData.setMagic(getPlayerMagicPoint(player) - amount);
    }

    public static void setJob(Player player, String job) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        playerData.setJob(job);
    }

    public static void setExp(Player player, Integer amount) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        // Despite its name, this is the health value stored in PlayerData, which addExp treats as
        // the current maximum health.
        double maxHealth = playerData.getHealth();
        boolean isCustomized = getConfig().getBoolean("enable_customize_rpg");
        double player_max_health = getConfig().getDouble("player_max_health");
        double player_max_mp = getConfig().getInt("player_max_mp");
        double player_upgrade_hp = getConfig().getDouble("player_upgrade_hp");
        int player_upgrade_mp = getConfig().getInt("player_upgrade_mp");
        // This is the requirement for the current level; addExp raises its own copy as it moves up
        // through levels.
        int max_exp = getPlayerMaxExp(player);
        int exp_now = checkExp(player);
        int level = checkLevel(player);
        player.sendMessage(ChatColor.YELLOW + "获得" + amount + "点经验值！");
        addExp(player, amount, playerData, maxHealth, isCustomized, player_max_health, player_max_mp, player_upgrade_hp, player_upgrade_mp, max_exp, exp_now, level);
    }

    /**
     * On the default path, each level gained adds 0.1 health, 10 magic and 5 to the next
     * requirement; the customized path uses player_upgrade_hp, player_upgrade_mp and
     * player_upgrade_xp instead.
     */
    public static void addExp(Player player, Integer amount, PlayerData playerData, double maxHealth, boolean isCustomized, double player_max_health, double player_max_mp, double player_upgrade_hp, int player_upgrade_mp, int max_exp, int exp_now, int level) {
        int levelNeedUpgrade = 0;
        double healthNeedUpgrade = 0;

        int mp_need_upgrade = 0;
        if (!isCustomized) {
                // When the amount alone meets the requirement, current progress is added in and
                // the loop uses up whole levels. Example: exp_now 30, max_exp 100, amount 250
                // gives 280, then 180 (next needs 105), then 75 (next needs 110); two levels are
                // gained and 75 is stored.
                if (amount >= max_exp) {
                    //当要添加的经验值大于所需达到上一级经验值
                    amount += exp_now;
                    while (amount >= max_exp) {
                        levelNeedUpgrade++;
                        healthNeedUpgrade += 0.1;
                        mp_need_upgrade += 10;
                        amount -= max_exp;
                        max_exp +=5;
                    }
                    playerData.setExp(amount);
                } else {
                    // In this branch at most one level is granted, and the remainder is stored as
                    // progress even if it would cover the next level too.
                    if (exp_now + amount < max_exp) {
                        playerData.setExp(exp_now+amount);
                    } else {
                        //当要添加的经验值小于经验值上限但大于距下次升级所需经验值
                        playerData.setExp(exp_now + amount - max_exp);
                        levelNeedUpgrade ++;
                        healthNeedUpgrade += 0.1;
                        mp_need_upgrade += 10;
                    }
                }
                if (levelNeedUpgrade > 0) {
                    playerData.setLevel(level + levelNeedUpgrade);
                    // The health bonus applies only while the stored health is below 40, and the
                    // stored value and the attribute's base value are raised together; the check
                    // uses the value before the gain, so one level-up can take it past 40.
                    if (maxHealth < 40){
                        playerData.setHealth(maxHealth + healthNeedUpgrade);
                        Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).setBaseValue(maxHealth + healthNeedUpgrade);
                        player.sendMessage(ChatColor.LIGHT_PURPLE + String.format("生命值提升%.1f点！", healthNeedUpgrade));
                    }
                    // Only jobs in the wizard group gain magic, and the bonus is added to the raw
                    // stored magic, not to the capped value.
                    if (isWizard(player)) {
                        playerData.setMagic(playerData.getMagic() + mp_need_upgrade);
                        player.sendMessage(ChatColor.LIGHT_PURPLE + String.format("法力值提升%d点！", 10 * levelNeedUpgrade));
                    }

                    // Any level-up refills current health to the maximum health attribute, which
                    // may have just been raised.
                    player.setHealth(Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue());
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "等级提升！");
                }
            } else {
                if (amount >= max_exp) {
                    //当要添加的经验值大于所需达到上一级经验值
                    amount += exp_now;
                    while (amount >= max_exp) {
                        levelNeedUpgrade++;
                        healthNeedUpgrade += player_upgrade_hp;
                        mp_need_upgrade += player_upgrade_mp;
                        amount -= max_exp;
                        // The increment is read from config again on each pass of the loop instead
                        // of being passed in like the other per-level values.
                        max_exp += getConfig().getInt("player_upgrade_xp");
                    }
                    playerData.setExp(amount);
                } else {
                    if (exp_now + amount < max_exp) {
                        playerData.setExp(exp_now+amount);
                    } else {
                        //当要添加的经验值小于经验值上限但大于距下次升级所需经验值
                        playerData.setExp(exp_now + amount - max_exp);
                        levelNeedUpgrade ++;
                        healthNeedUpgrade += player_upgrade_hp;
                        mp_need_upgrade += player_upgrade_mp;
                    }
                }
                if (levelNeedUpgrade > 0) {
                    playerData.setLevel(level + levelNeedUpgrade);
                    // Uses the same cap rule as the default path, with player_max_health in place
                    // of 40.
                    if (maxHealth < player_max_health){
                        playerData.setHealth(maxHealth + healthNeedUpgrade);
                        maxHealth += healthNeedUpgrade;
                        Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).setBaseValue(maxHealth);
                        player.sendMessage(String.format(ChatColor.LIGHT_PURPLE + "生命值提升%.1f点！", healthNeedUpgrade));
                    }
                    // The level is already saved above, so this compares the new level's maximum
                    // magic with player_max_mp; the stored magic itself is not capped here.
                    if (isWizard(player) && getPlayerMaxMagicPoint(player) < player_max_mp) {
                        playerData.setMagic(playerData.getMagic() + mp_need_upgrade);
                        player.sendMessage(String.format(ChatColor.LIGHT_PURPLE + "法力值提升%d点！", player_upgrade_mp * levelNeedUpgrade));
                    }

                    player.setHealth(Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue());
                    player.sendMessage(ChatColor.LIGHT_PURPLE + "等级提升！");
                }
            }
    }
}
