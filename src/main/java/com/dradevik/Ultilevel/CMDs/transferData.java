/*
 * Handles the console-only mvdblevel command, which switches player-data storage with toLocal or
 * toDataBase. Each direction flips enableDataBase in config.yml, saves the file, reloads the
 * plugin config and then calls PlayerDataOperate.save on every loaded PlayerData. toLocal first
 * replaces the in-memory map with PlayerDataOperate.initiate() while the flag is still true.
 * toDataBase saves the map once under the old flag and again after the switch. The current flag,
 * read through checkLevel.getConfig, decides whether a switch is needed at all.
 */
package com.dradevik.Ultilevel.CMDs;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.database.PlayerDataOperate;
import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class transferData implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only non-player senders with exactly one argument are handled. Players and other
        // argument counts fall through to return false.
        if (!(sender instanceof Player) && cmd.getName().equalsIgnoreCase("mvdblevel") && args.length == 1){
            // The file is loaded straight from disk so the flag can be edited and written back.
            // The running config is only refreshed later by reloadConfig.
            File configFile = new File(levelMain.getInstance().getDataFolder(), "config.yml");
            YamlConfiguration fileConfig = YamlConfiguration.loadConfiguration(configFile);
            switch (args[0])
            {
                case "toLocal":
                    // Acts only while the database is currently enabled. Otherwise the sender is
                    // just told that data is already local.
                    if (checkLevel.getConfig().getBoolean("enableDataBase")){
                        // The map is replaced before the flag changes, so initiate runs while
                        // enableDataBase is still true.
                        levelMain.getInstance().setPlayerDataMap(PlayerDataOperate.initiate());
                        try {
                            fileConfig.set("enableDataBase",false);
                            fileConfig.save(configFile);
                            // The config is reloaded after the file is saved and before the save
                            // loop, so config reads made during the saves see the new flag.
                            levelMain.getInstance().reloadConfig();
                            for (PlayerData data : levelMain.getInstance().getPlayerDataMap().values())
                            {
                                PlayerDataOperate.save(data);
                            }
                        } catch (IOException e) {
                            // A failed write is only printed. The success messages below are still
                            // sent.
                            e.printStackTrace();
                        }
                        sender.sendMessage(ChatColor.RED + "等级职业插件已切换至YML方式储存数据！");
                        sender.sendMessage(ChatColor.RED + "已将玩家数据从数据库移动到本地！");
                    }else{
                        sender.sendMessage(ChatColor.RED + "玩家数据已经存在本地！");
                    }
                    return true;
                case "toDataBase":
                    if (!checkLevel.getConfig().getBoolean("enableDataBase")){
                        // This loop runs while enableDataBase is still false, before the flag is
                        // flipped. The loop after the reload saves the same entries again.
                        for (PlayerData data : levelMain.getInstance().getPlayerDataMap().values())
                        {
                            PlayerDataOperate.save(data);
                        }
                        try {
                            fileConfig.set("enableDataBase", true);
                            fileConfig.save(configFile);
                            levelMain.getInstance().reloadConfig();
                            for (PlayerData data : levelMain.getInstance().getPlayerDataMap().values())
                            {
                                PlayerDataOperate.save(data);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        sender.sendMessage(ChatColor.RED + "等级职业插件已切换至数据库储存数据！");
                        sender.sendMessage(ChatColor.RED + "已将玩家数据从本地移动到数据库！");
                    }else{
                        sender.sendMessage(ChatColor.RED + "玩家数据已经存在数据库！");
                    }
                    return true;
                // Any other argument breaks out and returns false, which shows the usage text.
                default:
                    break;
            }
        }
        return false;
    }
}
