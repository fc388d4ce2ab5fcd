/*
 * Handles the /rejob command, which moves a player from a base job to one of two advanced jobs.
 * onCommand picks the level threshold: a fixed 100 when enable_customize_rpg is off, otherwise the
 * configured rejob_level. It then hands off to changeJobMethod, which applies the level gate and
 * then either lists the options for the player's current base job or stores the chosen advanced
 * job through operate.setJob and announces it to the whole server. Senders that are not players,
 * and calls without exactly one argument, are ignored without any message.
 */
package com.dradevik.Ultilevel.job.choose;

import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;
import com.dradevik.Ultilevel.utils.operate;

import java.util.Objects;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class changeJob implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player){
            Player rejobPlayer = (Player) sender;
            // Read on every call, even when customizing is off and the value is replaced by 100.
            int rejobLevel = checkLevel.getConfig().getInt("rejob_level");
            boolean customized = checkLevel.getConfig().getBoolean("enable_customize_rpg");

            // Any other argument count, such as zero or two, falls through with no reply to the
            // player.
            if(command.getName().equalsIgnoreCase("rejob") && args.length == 1){
                if(!customized){
                    changeJobMethod(rejobPlayer, args, 100);
                }else{
                    changeJobMethod(rejobPlayer, args, rejobLevel);
                }
            }
        }
        // Returns true on every path, so Bukkit never prints the command's usage text, even for
        // ignored input.
        return true;
    }

    /**
     * rejobLevel is the minimum level needed, and args holds exactly one element because onCommand
     * checks the length before calling this.
     */
    private void changeJobMethod(Player rejobPlayer, String[] args, int rejobLevel) {
        // The level gate also covers "list", so a player below the threshold cannot see the
        // options. For example, level 99 against a threshold of 100 goes to the else branch and
        // gets the error naming 100.
        if(checkLevel.checkLevel(rejobPlayer) >= rejobLevel){
            // The match is exact and case-sensitive, so "List" is treated as a job name and falls
            // into the switch below.
            if(Objects.equals(args[0], "list")){
                rejobPlayer.sendMessage(ChatColor.AQUA + "你可以转职为：");
                // A player who matches none of the three job checks sees only the header and the
                // usage hint, with no options.
                if(checkLevel.isWizard(rejobPlayer)){
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "血法师：用鲜血换取力量");
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "奥术大师：无限法力时间");
                }else if(checkLevel.isWarrior(rejobPlayer)){
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "圣骑士：强化技能，雷神附体");
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "赏金猎人：获得经验的同时掉落金币");
                }else if(checkLevel.isMiner(rejobPlayer)){
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "炼金术士：打造炼金造物，为你保驾护航");
                    rejobPlayer.sendMessage(ChatColor.LIGHT_PURPLE + "刺客：完美隐匿行踪，刺杀大师");
                }
                rejobPlayer.sendMessage(ChatColor.YELLOW + "/rejob 职业 来选职业");
            }else{
                // Dispatches on the stored job string. Only the three base job names accept an
                // advanced choice, and each accepts exactly two names.
                switch(checkLevel.checkJob(rejobPlayer)){
                    case "法师":
                        if(Objects.equals(args[0], "血法师")){
                            // The job is stored before the player is told and the server broadcast
                            // goes out.
                            operate.setJob(rejobPlayer, "血法师");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了血法师！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名血法师！");
                        }else if(Objects.equals(args[0], "奥术大师")){
                            operate.setJob(rejobPlayer, "奥术大师");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了奥术大师！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名奥术大师！");
                        }else{
                            rejobPlayer.sendMessage(ChatColor.RED + "你只可以选择" + ChatColor.YELLOW + "血法师" + ChatColor.RED + "或者" + ChatColor.YELLOW + "奥术大师" + ChatColor.RED + "哦！");
                        }
                        break;
                    case "战士":
                        if(Objects.equals(args[0], "圣骑士")){
                            operate.setJob(rejobPlayer, "圣骑士");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了圣骑士！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名圣骑士！");
                        }else if(Objects.equals(args[0], "赏金猎人")){
                            operate.setJob(rejobPlayer, "赏金猎人");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了赏金猎人！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名赏金猎人！");
                        }else{
                            rejobPlayer.sendMessage(ChatColor.RED + "你只可以选择" + ChatColor.YELLOW + "圣骑士" + ChatColor.RED + "或者" + ChatColor.YELLOW + "赏金猎人" + ChatColor.RED + "哦！");
                        }
                        break;
                    case "矿工":
                        if(Objects.equals(args[0], "炼金术士")){
                            operate.setJob(rejobPlayer, "炼金术士");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了炼金术士！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名炼金术士！");
                        }else if(Objects.equals(args[0], "刺客")){
                            operate.setJob(rejobPlayer, "刺客");
                            rejobPlayer.sendMessage(ChatColor.YELLOW + "你选择了刺客！");
                            levelMain.getInstance().getServer().broadcastMessage(ChatColor.RED + rejobPlayer.getName() + "转职为了一名刺客！");
                        }else{
                            rejobPlayer.sendMessage(ChatColor.RED + "你只可以选择" + ChatColor.YELLOW + "炼金术士" + ChatColor.RED + "或者" + ChatColor.YELLOW + "刺客" + ChatColor.RED + "哦！");
                        }
                        break;
                    // The player has no base job yet; /job must be used first.
                    case "无职业":
                        rejobPlayer.sendMessage(ChatColor.RED + "你得先选择基础职业!");
                        break;
                    // Any other stored value, including one of the six advanced jobs set above, is
                    // treated as already advanced, so a second /rejob is refused.
                    default:
                        rejobPlayer.sendMessage(ChatColor.RED + "你已经转职过了！");
                }
            }
        }else{
            // The threshold in the message is the one actually enforced, e.g. 100 when customizing
            // is disabled.
            rejobPlayer.sendMessage(String.format(ChatColor.RED + "你还没有达到%d级转职等级要求！", rejobLevel));
        }
    }
}
