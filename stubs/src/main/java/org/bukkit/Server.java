// Stand-in for the Bukkit API (no registry serves it): the host's state (players, world, commands,
// scheduled tasks) and what it prints; ConsoleServer drives it. Not a game server.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
    public PrintStream out = System.out;
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long currentTick;
    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager;
    private final CommandSender console = message -> print("[console] " + ChatColor.stripColor(message));

    public Server(File root) {
        pluginManager = new PluginManager(new File(root, "plugins"));
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public List<World> getWorlds() {
        return List.of(world);
    }

    public World getWorld(UUID uid) {
        return world.getUID().equals(uid) ? world : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void broadcastMessage(String message) {
        for (Player player : getOnlinePlayers()) {
            player.sendMessage(message);
        }
        console.sendMessage(message);
    }

    // Host side: a line of output.
    public void print(String line) {
        out.println(line);
    }

    // Host side: a player joins at a place.
    public Player join(String name, Location location) {
        Player player = new Player(name, location);
        players.put(name.toLowerCase(), player);
        world.entities.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    // Host side: runs "name args..." as the sender typed it; false when no such command exists.
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Host side: the completions offered for a partly typed command line.
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    // Host side: one game tick (1/20 s): due tasks run and potion effects wear off.
    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.tick(currentTick)) {
                tasks.remove(task);
            }
        }
        for (Entity entity : world.getEntities()) {
            if (entity instanceof LivingEntity living) {
                living.tickEffects();
            }
        }
    }
}
