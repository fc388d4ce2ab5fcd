/*
 * Handles the /job command for players. With "list", it opens the inventory stored under "job" in
 * GUISetup.inventoryMap. Otherwise it gives the player one of three base jobs, but only while
 * their stored job is still the no-job marker. Any other input returns false.
 */
package com.dradevik.Ultilevel.job.choose;

import com.dradevik.Ultilevel.guis.GUISetup;
import com.dradevik.Ultilevel.utils.checkLevel;
import com.dradevik.Ultilevel.utils.operate;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class chooseJob implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){
            Player jobPlayer = (Player) sender;

            if(command.getName().equalsIgnoreCase("job") && args.length == 1){
                // Checked before the already-chosen guard, so players who already have a job can
                // still open the list.
                if(Objects.equals(args[0], "list")){
                    jobPlayer.openInventory(GUISetup.inventoryMap.get("job").getInventory());
                    return true;
                }

                // Each player can pick a base job only once. These three names are the ones
                // changeJob's switch accepts for advancement.
                if(!checkLevel.checkJob(jobPlayer).equals("无职业")){
                    jobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "你已经选过职业了！");
                    return true;
                }

                if(Objects.equals(args[0], "矿工")){
                    operate.setJob(jobPlayer, "矿工");
                    jobPlayer.sendMessage(ChatColor.YELLOW + "你选择了矿工！");
                    return true;
                }else if(Objects.equals(args[0], "战士")){
                    operate.setJob(jobPlayer, "战士");
                    jobPlayer.sendMessage(ChatColor.YELLOW + "你选择了战士！");
                    return true;
                }else if(Objects.equals(args[0], "法师")){
                    operate.setJob(jobPlayer, "法师");
                    jobPlayer.sendMessage(ChatColor.YELLOW + "你选择了法师！");
                    return true;
                }
            }
        }

        // Reached for non-player senders, wrong argument counts and unrecognised job names.
        // Returning false makes Bukkit show the command's usage text.
        return false;
    }
}
