/*
 * Runs the q, w, e and r skill commands for players. It reads unlock levels and cooldown lengths
 * from the shared config, then branches on the command name, the player's level, the cooldown key
 * for that slot and the player's job. A cast can apply potion effects, change counters on the
 * player's PlayerData record, spawn or move an iron golem, or start a repeating BukkitRunnable.
 * Most casts then write a cooldown through operate.setCoolDown, so
 * checkLevel.skillReadyToDeployment refuses the same slot until it expires. Only player senders
 * are handled.
 */
package com.dradevik.Ultilevel.job.skill.activeSkills;

import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.level.level.levelMain;
import com.dradevik.Ultilevel.utils.checkLevel;
import com.dradevik.Ultilevel.utils.operate;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Has no fields, so every value it uses is read fresh on each call from the config, the PlayerData
 * map and the checkLevel helpers.
 */
public class skills implements CommandExecutor {




    /**
     * Returns true for any player sender, whether or not a skill fired, so Bukkit never shows the
     * command's usage text to players. Non-player senders get false, which lets Bukkit show that
     * usage instead.
     */
    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {

        if (commandSender instanceof Player player) {
            // The cooldown values below are read on every command, and getInt gives 0 for a key
            // that is absent.
            FileConfiguration config = checkLevel.getConfig();
            // PlayerData is looked up by player name. The wizard q branch and the r branches use
            // it directly, so the player must already have an entry in this map.
            PlayerData data = levelMain.getInstance().getPlayerDataMap().get(player.getName());
            // When customization is off, each branch uses its hard-coded cooldown and ignores the
            // miner_q to assassin_r values read here.
            boolean isCustomized = checkLevel.isCustomized();
            int miner_q = config.getInt("miner_q");
            int miner_w = config.getInt("miner_w");
            int miner_e = config.getInt("miner_e");
            int wizard_q = config.getInt("wizard_q");
            int warrior_q = config.getInt("warrior_q");
            int master_r = config.getInt("master_r");
            int blood_wizard_r = config.getInt("blood_wizard_r");
            int assassin_r = config.getInt("assassin_r");
            // Default unlock levels are 5 for q, 25 for w, 50 for e and 100 for r. With
            // customization on, all four come from config; for example, r_learn_level set to 80
            // lets a level-80 player cast r.
            int q_learn_level = 5;
            int w_learn_level = 25;
            int e_learn_level = 50;
            int r_learn_level = 100;
            if (isCustomized) {
                q_learn_level = config.getInt("q_learn_level");
                w_learn_level = config.getInt("w_learn_level");
                e_learn_level = config.getInt("e_learn_level");
                r_learn_level = config.getInt("r_learn_level");
            }

            //判断玩家已选择职业
            if (checkLevel.checkJob(player).equals("无职业")) {
                // A player with no job gets only this hint, and the method still returns true.
                player.sendMessage(ChatColor.LIGHT_PURPLE + "请先选择职业！输入/job list");
            } else {
                // Any command name other than q, w, e and r skips every case and reaches the final
                // return true.
                switch (command.getName()) {
                    case "q":
                        // Each slot uses the same gate: first the level must reach the unlock
                        // level, then the slot's cooldown key must be ready, then the job class
                        // picks the effect. Failing either of the first two steps sends a red
                        // message and writes no cooldown.
                        if (checkLevel.checkLevel(player) >= q_learn_level) {
                            if (checkLevel.skillReadyToDeployment(player, "CDq")) {
                                if (checkLevel.isMiner(player)) {
                                    // Potion durations are in ticks at 20 per second, so 20 * 300
                                    // lasts 300 seconds, and amplifier 3 is effect level IV.
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 20 * 300, 3));
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "熔火核心！");
                                    if (!isCustomized) {
                                        // Every job's q skill shares the key CDq, so the value
                                        // written here is what skillReadyToDeployment checks on
                                        // the player's next q.
                                        operate.setCoolDown(player, "CDq", 600);
                                    } else {
                                        operate.setCoolDown(player, "CDq", miner_q);
                                    }
                                    return true;
                                } else if (checkLevel.isWizard(player)) {
                                    // The 100-magic threshold is checked even during
                                    // unlimited-magic time. The cost is deducted only when
                                    // unlimitedMagicTime is 0, so the arcane master's r window
                                    // makes q free but does not skip the threshold.
                                    if (checkLevel.getPlayerMagicPoint(player) >= 100) {
                                        if (data.getUnlimitedMagicTime() == 0) {
                                            operate.reduceMagic(player, 100);
                                        }
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * 60, 3));
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 60, 3));
                                        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20 * 60, 3));
                                        player.sendMessage(ChatColor.LIGHT_PURPLE + "遁入智瞳！");
                                        // The value 15 is stored on the player's record next to
                                        // the potions; nothing in this method reads it back.
                                        data.setCancelAttack(15);
                                        if (!isCustomized) {
                                            operate.setCoolDown(player, "CDq", 120);
                                        } else {
                                            operate.setCoolDown(player, "CDq", wizard_q);
                                        }
                                        return true;
                                    } else {
                                        player.sendMessage(ChatColor.LIGHT_PURPLE + "你没有那么多魔力值！");
                                        // This refusal returns before any cooldown is set, so the
                                        // player can retry as soon as their magic is high enough.
                                        return true;
                                    }
                                } else if (checkLevel.isWarrior(player)) {
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 20 * 60, 3));
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 60, 3));
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 20 * 60, 3));
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "你被强化了快送！");
                                    if (!isCustomized) {
                                        operate.setCoolDown(player, "CDq", 120);
                                    } else {
                                        operate.setCoolDown(player, "CDq", warrior_q);
                                    }
                                    return true;
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "技能冷却中！");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + String.format("你还达到%d级，无法释放此技能！",q_learn_level));
                        }
                        // Reached after a level or cooldown refusal, or when the player matches
                        // none of the three job classes. In every one of these cases no cooldown
                        // was written.
                        return true;

                    case "w":
                        if (checkLevel.checkLevel(player) >= w_learn_level) {
                            if (checkLevel.skillReadyToDeployment(player, "CDw") ) {
                                if (checkLevel.isMiner(player)) {
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 300, 3));
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "我看见你了！");
                                    if (!isCustomized) {
                                        operate.setCoolDown(player, "CDw", 500);
                                    } else {
                                        operate.setCoolDown(player, "CDw", miner_w);
                                    }
                                } else if (checkLevel.isWarrior(player)) {
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "这是被动技能！");
                                } else if (checkLevel.isWizard(player)) {
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "需使用法杖（木棍）辅助施法！");
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "技能冷却中！");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + String.format("你还达到%d级，无法释放此技能！",w_learn_level));
                        }
                        return true;

                    case "e":
                        if (checkLevel.checkLevel(player) >= e_learn_level) {
                            if (checkLevel.skillReadyToDeployment(player, "CDe")) {
                                if (checkLevel.isMiner(player)) {
                                    player.addPotionEffect(new PotionEffect(PotionEffectType.CONDUIT_POWER, 20 * 300, 3));
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "你就是海王！");
                                    if (!isCustomized) {
                                        operate.setCoolDown(player, "CDe", 600);
                                    } else {
                                        operate.setCoolDown(player, "CDe", miner_e);
                                    }
                                } else if (checkLevel.isWizard(player)) {
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "需使用魔杖（烈焰棒）辅助施法！");
                                } else if (checkLevel.isWarrior(player)) {
                                    player.sendMessage(ChatColor.LIGHT_PURPLE + "你的钻石剑已被无上荣光赋予了点燃能力！");
                                }
                            } else {
                                player.sendMessage(ChatColor.RED + "技能冷却中！");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + String.format("你还达到%d级，无法释放此技能！",e_learn_level));
                        }
                        return true;

                    case "r":
                        if (checkLevel.checkLevel(player) >= r_learn_level) {
                            if (checkLevel.skillReadyToDeployment(player, "CDr")) {
                                if (checkLevel.isMiner(player)) {
                                    // Inside the miner class, the job string picks the advanced
                                    // job. A miner with neither of the two listed jobs reaches the
                                    // return below with nothing cast.
                                    if (checkLevel.checkJob(player).equals("炼金术士")) {
                                        player.sendMessage(ChatColor.LIGHT_PURPLE + "召唤炼金造物！");
                                        // igState on PlayerData records that this player already
                                        // owns a golem. The first cast spawns one and later casts
                                        // move it instead, and neither path writes a cooldown.
                                        if (!data.isIgState()) {
                                            Location location = player.getLocation();
                                            IronGolem ig = (IronGolem) player.getWorld().spawnEntity(location, EntityType.IRON_GOLEM);
                                            // The name puts the player name in light purple, then
                                            // gray text, then a bracket with current and max
                                            // health, for example [100/100] for a default golem.
                                            // The teleport branch below depends on this color
                                            // layout to find the owner.
                                            ig.setCustomName(ChatColor.LIGHT_PURPLE + player.getName() + ChatColor.GRAY + "的" + ChatColor.GOLD + "炼金造物" + ChatColor.RED
                                                    + "[" + ((int) ig.getHealth()) + "/" + (int) (Objects.requireNonNull(ig.getAttribute(Attribute.GENERIC_MAX_HEALTH)).getValue()) + "]");
                                            ig.setCustomNameVisible(true);
                                            // Marks the golem as not built by a player.
                                            ig.setPlayerCreated(false);
                                            data.setIgState(true);
                                            return true;
                                        } else {
                                            //按自定义名称中的玩家名找到自己的炼金造物
                                            for (IronGolem ig : player.getWorld().getEntitiesByClass(IronGolem.class)) {
                                                if (ig.getCustomName() != null) {
                                                    // ChatColor.LIGHT_PURPLE and GRAY serialize to §d
                                                    // and §7. Splitting on §7 and stripping §d from the
                                                    // first part therefore gives back the player name
                                                    // written at spawn time. A golem named any other way
                                                    // simply fails the comparison.
                                                    String[] nameStringList = ig.getCustomName().split("§7");
                                                    if (player.getName().equals(nameStringList[0].replace("§d", ""))) {
                                                        ig.teleport(player.getLocation());
                                                        return true;
                                                    }
                                                }
                                            }
                                            // If no golem with this player's name is found in the
                                            // player's current world, nothing happens and igState
                                            // stays true.
                                            return true;
                                        }
                                    } else if (checkLevel.checkJob(player).equals("刺客")) {
                                        // The task runs at once and then every 10 ticks. times is
                                        // the level divided by 50 with integer division, so
                                        // players at level 100 and at level 149 both get 2
                                        // strikes, and the run after the last strike cancels the
                                        // task.
                                        new BukkitRunnable() {
                                            int times = checkLevel.checkLevel(player) / 50;

                                            public void run() {
                                                if (times == 0) {
                                                    cancel();
                                                    return;
                                                }
                                                // Entities are listed again on every run. Because of
                                                // the break, each run strikes only the first living
                                                // entity within 10 blocks in the world's list, which
                                                // is not necessarily the nearest.
                                                for (Entity entity : Bukkit.getWorld(player.getWorld().getUID()).getEntities()) {
                                                    if (entity instanceof LivingEntity) {
                                                        // This condition is true for every living entity
                                                        // except the caster, other players included.
                                                        if (!(entity instanceof Player) || entity != player) {
                                                            Location targetLocation = entity.getLocation();
                                                            Location playerLocation = player.getLocation();
                                                            // The new location copies the target's coordinates
                                                            // with pitch 0, and its yaw is turned 180 degrees
                                                            // from the target's facing. The caster therefore
                                                            // lands on the target's spot facing the opposite
                                                            // way.
                                                            Location location = new Location(player.getWorld(), targetLocation.getX(), targetLocation.getY(), targetLocation.getZ());
                                                            location.setYaw(targetLocation.getYaw() + 180);

                                                            if (targetLocation.distance(playerLocation) <= 10) {
                                                                player.sendMessage(ChatColor.AQUA + "...(沉默)");
                                                                // The damage dealt next is a tenth of the caster's
                                                                // level, for example 10 at level 100, and no
                                                                // damaging entity is given.
                                                                player.teleport(location);
                                                                ((LivingEntity) entity).damage(checkLevel.checkLevel(player) * 0.1);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                times--;
                                            }
                                        }.runTaskTimer(levelMain.getInstance(), 0, 10);
                                        // The cooldown is written as soon as the task is
                                        // scheduled, not when the strikes end.
                                        if (!isCustomized) {
                                            operate.setCoolDown(player, "CDr", 200);
                                        } else {
                                            operate.setCoolDown(player, "CDr", assassin_r);
                                        }
                                    }
                                    return true;
                                } else if (checkLevel.isWizard(player)) {
                                    if (checkLevel.checkJob(player).equals("奥术大师")) {
                                        player.sendMessage(ChatColor.RED + "啊哈！");
                                        // While unlimitedMagicTime is nonzero, the wizard q above
                                        // skips its magic cost. The 800 magic is deducted right
                                        // after the counter is set.
                                        data.setUnlimitedMagicTime(10);
                                        operate.reduceMagic(player, 800);
                                        if (!isCustomized) {
                                            operate.setCoolDown(player, "CDr", 240);
                                        } else {
                                            operate.setCoolDown(player, "CDr", master_r);
                                        }
                                    } else if (checkLevel.checkJob(player).equals("血法师")) {
                                        player.sendMessage(ChatColor.RED + "血液狂欢！！");
                                        // The value 20 is stored on the player's record alongside
                                        // the aura started below.
                                        data.setFeedback(20);
                                        if (!isCustomized) {
                                            operate.setCoolDown(player, "CDr", 240);
                                        } else {
                                            operate.setCoolDown(player, "CDr", blood_wizard_r);
                                        }
                                        // Math.round returns a long, which is widened back to
                                        // double. Level 100 gives 2.0, level 124 gives 2.48
                                        // rounded to 2.0, and level 125 gives 2.5 rounded to 3.0.
                                        // The value is fixed here, so levelling up during the aura
                                        // does not change it.
                                        double damage = Math.round(checkLevel.checkLevel(player) * 0.02);

                                        // The aura runs at once and then every 20 ticks for 15
                                        // runs, about 15 seconds in all.
                                        new BukkitRunnable() {
                                            int time = 15;

                                            public void run() {
                                                if (time == 0) {
                                                    cancel();
                                                    return;
                                                }
                                                for (Entity entity : player.getWorld().getEntities()) {
                                                    // Distance is measured from wherever the caster
                                                    // stands on each run, so the 10-block area follows
                                                    // the player.
                                                    if (player.getLocation().distance(entity.getLocation()) <= 10) {
                                                        if (entity instanceof Player) {
                                                            Player nearbyPlayer = (Player) entity;
                                                            // The empty branches leave the caster out of both
                                                            // the warning and the damage. Other players in range
                                                            // get the warning and the damage on every run.
                                                            if (nearbyPlayer == player) {
                                                            } else {
                                                                nearbyPlayer.sendMessage(ChatColor.RED + "!!!警告!!!");
                                                                nearbyPlayer.sendMessage(ChatColor.RED + "你进入了血法师的血液诅咒技能范围，请尽快离开！！！");
                                                            }
                                                        }
                                                        if (entity instanceof LivingEntity) {
                                                            LivingEntity livingEntity = (LivingEntity) entity;
                                                            if (livingEntity == player) {
                                                            } else {
                                                                livingEntity.damage(damage);
                                                            }
                                                        }
                                                    }
                                                }
                                                time--;
                                            }
                                        }.runTaskTimer(levelMain.getInstance(), 0, 20);
                                    }
                                    return true;
                                } else if (checkLevel.isWarrior(player)) {
                                    // Both warrior r jobs are passive, so only a message is sent
                                    // and no cooldown is written.
                                    if (checkLevel.checkJob(player).equals("赏金猎人")) {
                                        player.sendMessage(ChatColor.GOLD + "这是一个被动技能，击杀怪物增加金币！");
                                    } else if (checkLevel.checkJob(player).equals("圣骑士")) {
                                        player.sendMessage(ChatColor.GOLD + "这是一个被动技能，你的其他被动技能被加强了！");
                                    }
                                    return true;
                                }

                            } else {
                                player.sendMessage(ChatColor.RED + "技能冷却中！");
                            }
                        } else {
                            player.sendMessage(ChatColor.RED + String.format("你还达到%d级，无法释放此技能！",r_learn_level));
                        }
                        return true;
                }
                // Reached only for command names other than q, w, e and r.
                return true;
            }
            // Reached only after the no-job hint.
            return true;
        }
        // Console and other non-player senders end here.
        return false;
        }
    }
