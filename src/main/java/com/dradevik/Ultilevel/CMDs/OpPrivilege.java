/*
 * Handles the /pge command for operator players. It dispatches first on argument count and then on
 * the first argument to show help, clear skill cooldowns, reset max health, reset all level data,
 * set an unlimited-magic timer, grant experience, or change the job of the sender or of another
 * online player. Per-player state comes from levelMain's player data map, keyed by player name,
 * and is changed through PlayerData setters or operate helpers. Tab completion offers subcommand
 * names to operators and a placeholder hint for the second argument. Returning false lets Bukkit
 * show the command's usage text.
 */
package com.dradevik.Ultilevel.CMDs;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;
import com.dradevik.Ultilevel.utils.operate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class OpPrivilege implements TabExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            // The entry is looked up by name. Only the clearcd, resetall and unlimitedmagic
            // branches use it.
            PlayerData data = levelMain.getInstance().getPlayerDataMap().get(player.getName());
            // Non-operators and other command names skip the whole dispatch and reach the final
            // return false.
            if (player.isOp() && cmd.getName().equalsIgnoreCase("pge"))
            {
                // Every branch of each inner switch returns, so control never falls from one
                // argument-count case into the next.
                switch (args.length) {
                    case 1:
                        switch (args[0])
                        {
                            case "help":
                                player.sendMessage(ChatColor.YELLOW + "op特权等级指令帮助");
                                player.sendMessage(ChatColor.YELLOW + "/pge help 帮助");
                                player.sendMessage(ChatColor.YELLOW + "/pge unlimitedmagic [时间(秒)] 无限法力值");
                                player.sendMessage(ChatColor.YELLOW + "/pge clearcd 归零cd");
                                player.sendMessage(ChatColor.YELLOW + "/pge resethealth 重置最大生命值");
                                player.sendMessage(ChatColor.YELLOW + "/pge resetall 重置等级相关数据");
                                player.sendMessage(ChatColor.YELLOW + "/pge getexp [经验值] 获得x点经验");
                                player.sendMessage(ChatColor.YELLOW + "/pge changejob [职业名] 改变职业");
                                return true;
                            case "clearcd":
                                // Each of the four cooldown keys is zeroed only when
                                // skillReadyToDeployment reports that skill as not ready;
                                // cooldowns already ready are left untouched.
                                if (!checkLevel.skillReadyToDeployment(player,"CDq")){
                                    data.setCDq(0);
                                }
                                if (!checkLevel.skillReadyToDeployment(player,"CDw")){
                                    data.setCDw(0);
                                }
                                if (!checkLevel.skillReadyToDeployment(player,"CDe")){
                                    data.setCDe(0);
                                }
                                if (!checkLevel.skillReadyToDeployment(player,"CDr")){
                                    data.setCDr(0);
                                }
                                player.sendMessage(ChatColor.RED + "已清空cd");
                                return true;
                            case "resethealth":
                                // Sets the base max health back to 20 (ten hearts). requireNonNull
                                // throws if the player has no such attribute instead of failing
                                // later with a plain null dereference.
                                Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).setBaseValue(20);
                                player.sendMessage(ChatColor.RED + "已重置最大生命值！");
                                return true;
                            case "resetall":
                                // Clears job, level, experience and all four cooldowns. Magic is
                                // then set from checkLevel.getPlayerMagicPoint, and base max
                                // health goes back to 20, as in resethealth.
                                data.setJob("无职业");
                                data.setLevel(1);
                                data.setExp(0);
                                data.setCDq(0);
                                data.setCDw(0);
                                data.setCDe(0);
                                data.setCDr(0);
                                data.setMagic(checkLevel.getPlayerMagicPoint(player));
                                Objects.requireNonNull(player.getAttribute(Attribute.GENERIC_MAX_HEALTH)).setBaseValue(20);
                                player.sendMessage(ChatColor.RED + "已重置等级相关数据！");
                                return true;
                            default:
                                return false;
                        }
                    case 2:
                        switch (args[0])
                        {
                            case "unlimitedmagic":
                                try {
                                    // The seconds value is parsed only in the wizard branch. For a
                                    // wizard, "/pge unlimitedmagic abc" hits NumberFormatException
                                    // and returns false. A non-wizard gets the refusal message and
                                    // true whatever the number is.
                                    if (checkLevel.isWizard(player)){
                                        data.setUnlimitedMagicTime(Integer.parseInt(args[1]));
                                        player.sendMessage(ChatColor.RED + "已开启无限法力值" + args[1] + "秒");
                                    }else{
                                        player.sendMessage(ChatColor.RED + "你不是法师，没有法力值。");
                                    }
                                    return true;
                                }catch (NumberFormatException e){
                                    return false;
                                }
                            case "getexp":
                                try {
                                    int exp = Integer.parseInt(args[1]);
                                    // Zero or negative amounts parse fine but are silently ignored
                                    // and still return true. For example, "/pge getexp -5" grants
                                    // nothing and sends no message.
                                    if (exp > 0){
                                        operate.setExp(player,exp);
                                        player.sendMessage(ChatColor.RED + "您已获得" + args[1] + "点经验！");
                                    }
                                }catch (NumberFormatException e){
                                    return false;
                                }
                                return true;
                            case "changejob":
                                // Only these nine exact job names are accepted. Any other text
                                // returns false, so Bukkit shows the usage text.
                                List<String> jobs = Arrays.asList("战士", "法师", "矿工", "血法师", "奥术大师", "圣骑士","赏金猎人","炼金术士","刺客");
                                if (jobs.contains(args[1])){
                                    operate.setJob(player,args[1]);
                                    player.sendMessage(ChatColor.RED + "已将你的职业换为"+args[1]+"!");
                                }else{
                                    return false;
                                }
                                return true;
                            default:
                                return false;
                        }
                    case 3:
                        switch (args[0])
                        {
                            case "changejob":
                                List<String> jobs = Arrays.asList("战士", "法师", "矿工", "血法师", "奥术大师", "圣骑士","赏金猎人","炼金术士","刺客");
                                if (jobs.contains(args[2])){
                                    // The target must be an online player found by
                                    // Bukkit.getPlayer. The confirmation message goes to the
                                    // sender, not to the target.
                                    if (Bukkit.getPlayer(args[1]) != null){
                                        operate.setJob(Objects.requireNonNull(Bukkit.getPlayer(args[1])),args[2]);
                                        player.sendMessage(ChatColor.RED + String.format("已将%s的职业换为%s!",args[1],args[2]));
                                    }else{
                                        return false;
                                    }
                                }else{
                                    return false;
                                }
                                return true;
                            default:
                                return false;
                        }
                    default:
                        return false;
                }
            }

        }else{
            // Non-player senders get an explanation and true, so Bukkit does not also print the
            // usage text.
            sender.sendMessage(ChatColor.RED + "此指令只能在游戏中使用！");
            return true;
        }
        // Reached only when the sender is not an operator or the command name is not pge.
        return false;
    }
    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player){
            Player player = (Player) sender;
            // For the first argument, operators get all seven subcommands. Non-operators get an
            // empty list, which shows no suggestions.
            if (args.length == 1){
                List<String> cmds = new ArrayList<>();
                if (player.isOp()){
                    cmds.add("help");
                    cmds.add("unlimitedmagic");
                    cmds.add("clearcd");
                    cmds.add("resethealth");
                    cmds.add("getexp");
                    cmds.add("changejob");
                    cmds.add("resetall");
                }
                return cmds;
            }else if(args[0].equals("unlimitedmagic") && args.length == 2){
                List<String> cmds = new ArrayList<>();
                cmds.add("[时间(秒)]");
                return cmds;
            }
            else if(args[0].equals("getexp") && args.length == 2){
                List<String> cmds = new ArrayList<>();
                cmds.add("[经验值]");
                return cmds;
            }
            else if(args[0].equals("changejob") && args.length == 2){
                List<String> cmds = new ArrayList<>();
                cmds.add("[职业名]");
                return cmds;
            }
        }
        // Returning null lets Bukkit fall back to its default completion of online player names.
        return null;
    }
}
