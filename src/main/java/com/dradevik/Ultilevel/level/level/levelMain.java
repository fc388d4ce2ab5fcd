/*
 * Plugin entry point. On enable it stores the static instance, writes the default config and loads
 * all player data into a map. It then builds the GUIs, binds the commands and listeners, and
 * starts three timer tasks. That map is the shared state other classes reach through
 * getInstance().getPlayerDataMap(). Joining players are added to it, and on disable every entry is
 * saved back through PlayerDataOperate.
 */
package com.dradevik.Ultilevel.level.level;

import com.dradevik.Ultilevel.CMDs.OpPrivilege;
import com.dradevik.Ultilevel.CMDs.transferData;
import com.dradevik.Ultilevel.database.PlayerData;
import com.dradevik.Ultilevel.database.PlayerDataOperate;
import com.dradevik.Ultilevel.guis.GUISetup;
import com.dradevik.Ultilevel.guis.chooseJobPage;
import com.dradevik.Ultilevel.job.choose.changeJob;
import com.dradevik.Ultilevel.job.choose.chooseJob;
import com.dradevik.Ultilevel.job.runnable.cd;
import com.dradevik.Ultilevel.job.runnable.negative_timer;
import com.dradevik.Ultilevel.job.runnable.positive_timer;
import com.dradevik.Ultilevel.job.skill.activeSkills.skills;
import com.dradevik.Ultilevel.team.listener.team_listener;
import com.ultikits.utils.VersionAdaptor;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class levelMain extends JavaPlugin implements Listener {

    /**
     * Null until onEnable sets it.
     */
    private static levelMain instance;
    private Map<String, PlayerData> playerDataMap = new HashMap<>();
    private final VersionAdaptor versionAdaptor = new VersionAdaptor();

    public static levelMain getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must be set before initiate, whose YAML branch calls
        // levelMain.getInstance().getDataFolder().
        instance = this;
        // Runs before the data load, so config.yml exists on disk first. JobTest finds
        // enableDataBase: false in it right after start.
        saveDefaultConfig();
        playerDataMap = PlayerDataOperate.initiate();
        GUISetup.setUpGUIs();

        OpPrivilege opPrivilege = new OpPrivilege();
        getCommand("pge").setExecutor(opPrivilege);
        getCommand("pge").setTabCompleter(opPrivilege);
        getCommand("mvdblevel").setExecutor(new transferData());
        getCommand("job").setExecutor(new chooseJob());
        getCommand("rejob").setExecutor(new changeJob());
        // One skills executor serves all four skill commands.
        skills skills = new skills();
        for (String skill : new String[]{"q", "w", "e", "r"}) {
            getCommand(skill).setExecutor(skills);
        }

        getServer().getPluginManager().registerEvents(new chooseJobPage(), this);
        getServer().getPluginManager().registerEvents(new team_listener(), this);
        getServer().getPluginManager().registerEvents(this, this);

        //每秒一次
        new cd().runTaskTimer(this, 20, 20);
        // Each of the three tasks starts 20 ticks after enable and repeats every 20 ticks.
        // LevelTest's "wait 2" therefore takes CDq from 5 to 3.
        new negative_timer().runTaskTimer(this, 20, 20);
        new positive_timer().runTaskTimer(this, 20, 20);
    }

    @Override
    public void onDisable() {
        // Saves every player in the map, including ones whose data never changed. The restart
        // tests depend on this save to find their data again.
        for (PlayerData data : playerDataMap.values()) {
            PlayerDataOperate.save(data);
        }
    }

    //新玩家没有已储存的数据
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        String name = event.getPlayer().getName();
        // putIfAbsent keeps the data loaded at enable for a returning player. Only an unknown name
        // gets a fresh object with the job 无职业 and level 1.
        playerDataMap.putIfAbsent(name, new PlayerData(name));
    }

    public Map<String, PlayerData> getPlayerDataMap() {
        return playerDataMap;
    }

    /**
     * Replaces the map object itself, so onDisable saves whatever map was set last.
     */
    public void setPlayerDataMap(Map<String, PlayerData> playerDataMap) {
        this.playerDataMap = playerDataMap;
    }

    public VersionAdaptor getVersionAdaptor() {
        return versionAdaptor;
    }
}
