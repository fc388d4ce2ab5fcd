/*
 * Static helpers that locate plugin data files and read a player's level, job, experience,
 * cooldowns and magic from the plugin's in-memory player data map, keyed by player name. The
 * maximum magic and the experience needed for a level come from fixed formulas, unless
 * enable_customize_rpg is set, in which case config values replace the constants. The job checks
 * sort job names into three groups, and any failed lookup counts as not being in that group.
 */
package com.dradevik.Ultilevel.utils;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;

import java.io.File;
import java.util.Objects;

import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class checkLevel {

    /**
     * Player files sit in the playerData subfolder of the data folder and are named after the
     * player's name, not UUID, plus .yml.
     */
    public static File getPlayerFile(Player player) {
        return new File(levelMain.getInstance().getDataFolder() + "/playerData", player.getName() + ".yml");
    }

    public static File getFile(String file_name) {
        return new File(levelMain.getInstance().getDataFolder(), file_name + ".yml");
    }

    public static FileConfiguration getConfig() {
        return levelMain.getInstance().getConfig();
    }

    /**
     * Each call reads the file from disk again and returns a new YamlConfiguration, so changes
     * made to one result do not reach the file or other callers.
     */
    public static YamlConfiguration getPlayerConfig(Player player) {
        return YamlConfiguration.loadConfiguration(getPlayerFile(player));
    }

    public static YamlConfiguration getFileConfig(String file_name) {
        return YamlConfiguration.loadConfiguration(getFile(file_name));
    }

    /**
     * Precondition: the player must have an entry in the data map; otherwise playerData is null
     * and the getter throws NullPointerException.
     */
    public static Integer checkLevel(Player player) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        return playerData.getLevel();
    }

    public static String checkJob(Player player) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        return playerData.getJob();
    }

    public static Integer checkExp(Player player) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        return playerData.getExp();
    }

    public static boolean isWarrior(Player player) {
        try {
            // checkJob may run up to three times here; any exception, such as a null job or a
            // missing data entry, is caught and turned into false.
            return checkJob(player).equals("战士") || checkJob(player).equals("圣骑士") || checkJob(player).equals("赏金猎人");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWizard(Player player) {
        try {
            return checkJob(player).equals("法师") || checkJob(player).equals("血法师") || checkJob(player).equals("奥术大师");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isMiner(Player player) {
        try {
            return checkJob(player).equals("矿工") || checkJob(player).equals("炼金术士") || checkJob(player).equals("刺客");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * skill_key is expected to be CDe, CDw, CDq or CDr; any other key returns 0, which
     * skillReadyToDeployment treats as ready.
     */
    public static Integer coolDown(Player player, String skill_key) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        switch (skill_key) {
            case "CDe":
                return playerData.getCDe();
            case "CDw":
                return playerData.getCDw();
            case "CDq":
                return playerData.getCDq();
            case "CDr":
                return playerData.getCDr();
            default:
                return 0;
        }
    }

    public static boolean skillReadyToDeployment(Player player, String skill_key) {
        // A skill counts as ready only when its stored cooldown is exactly 0, so a negative value
        // counts as not ready.
        return coolDown(player, skill_key).equals(0);
    }

    public static Double getPlayerMaxHealth(Player player) {
        return Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue();
    }

    public static Integer getPlayerMagicPoint(Player player) {
        PlayerData playerData = levelMain.getInstance().getPlayerDataMap().get(player.getName());
        // The stored magic is capped at the current maximum for reading only; the capped value is
        // not written back, so any excess stays stored.
        if (playerData.getMagic() > getPlayerMaxMagicPoint(player)) {
            return getPlayerMaxMagicPoint(player);
        } else {
            return playerData.getMagic();
        }
    }

    public static int getPlayerMaxMagicPoint(Player player) {
        if (isCustomized()) {
            int player_upgrade_mp = getConfig().getInt("player_upgrade_mp");
            // Example: at level 11 with player_upgrade_mp 20 this gives 1000 + 10 * 20 = 1200,
            // which player_max_mp then caps.
            int mp = 1000 + (checkLevel(player) - 1) * player_upgrade_mp;
            int max_mp = getConfig().getInt("player_max_mp");
            return Math.min(mp, max_mp);
        } else {
            // Without customization there is no cap: level 11 gives 1000 + 10 * 5 = 1050.
            return 1000 + (checkLevel(player) - 1) * 5;
        }
    }

    public static Integer getPlayerMaxExp(Player player) {
        if (isCustomized()) {
            // The experience needed to finish the current level is base_exp plus player_upgrade_xp
            // for each level above 1; by default, level 3 needs 100 + 2 * 5 = 110.
            return getConfig().getInt("base_exp") + (checkLevel(player) - 1) * getConfig().getInt("player_upgrade_xp");
        } else {
            return 100 + (checkLevel(player) - 1) * 5;
        }
    }

    public static boolean isCustomized() {
        // Reads the plugin's main config on every call, so a reloaded config takes effect on the
        // next call.
        return getConfig().getBoolean("enable_customize_rpg");
    }

}
