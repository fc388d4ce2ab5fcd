// Stand-in for a Minecraft server's console (the host cannot be had here): loads plugins/*.jar, enables
// them and reads the lines that README.md lists from standard input. Not a game server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class ConsoleServer {
    private final Server server;

    public ConsoleServer(File root) {
        server = new Server(root);
        Bukkit.setServer(server);
    }

    public Server getServer() {
        return server;
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer console = new ConsoleServer(new File("."));
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            console.server.getPluginManager().loadPlugin(jar);
        }
        console.server.getPluginManager().enablePlugins();
        console.server.print("Ready. Lines: join NAME [X Y Z] | op NAME | NAME /COMMAND ARGS | /COMMAND ARGS | NAME tab /COMMAND ARGS"
                + " | NAME move X Y Z | NAME give MATERIAL | NAME click SLOT | NAME hit OTHER | NAME look | world | wait SECONDS | stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean running = true;
        for (String line; running && (line = in.readLine()) != null; ) {
            try {
                running = console.execute(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (running) {
            console.execute("stop");
        }
    }

    // One console line; false after "stop".
    public boolean execute(String line) {
        line = line.stripLeading();
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "":
                break;
            case "join":
                server.join(words[1], words.length >= 5 ? location(words, 2) : new Location(server.getWorlds().get(0), 0, 64, 0));
                break;
            case "op":
                server.getPlayer(words[1]).setOp(true);
                server.print("Made " + words[1] + " a server operator");
                break;
            case "wait":
                // Time passes only as fast as this loop runs: each second is 20 server ticks done
                // at once, unlike a real server, which spaces its 20 ticks a second over real
                // time.
                for (int i = 0; i < Integer.parseInt(words[1]) * 20; i++) {
                    server.tick();
                }
                break;
            case "world":
                for (Entity entity : server.getWorlds().get(0).getEntities()) {
                    server.print(entity.getName() + health(entity) + " at " + entity.getLocation());
                }
                break;
            case "stop":
                server.getPluginManager().disablePlugins();
                return false;
            default:
                if (line.startsWith("/")) {
                    server.dispatch(server.getConsoleSender(), line.substring(1));
                } else {
                    playerLine(words, line.substring(words[0].length()).stripLeading());
                }
        }
        return true;
    }

    private void playerLine(String[] words, String rest) {
        Player player = server.getPlayer(words[0]);
        if (player == null || words.length < 2) {
            server.print("No player " + words[0] + " online, or nothing to do");
        } else if (rest.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else if (words[1].equals("tab")) {
            server.print(String.valueOf(server.tabComplete(player, rest.substring(3).stripLeading().substring(1))));
        } else if (words[1].equals("move")) {
            player.teleport(location(words, 2));
        } else if (words[1].equals("give")) {
            Inventory inventory = player.getInventory();
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                if (inventory.getItem(slot) == null) {
                    inventory.setItem(slot, new ItemStack(Material.valueOf(words[2]), 1));
                    break;
                }
            }
        } else if (words[1].equals("click")) {
            click(player, Integer.parseInt(words[2]));
        } else if (words[1].equals("hit")) {
            Player victim = server.getPlayer(words[2]);
            EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player, victim);
            server.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                victim.damage(1);
            }
        } else if (words[1].equals("look")) {
            look(player);
        } else {
            server.print("Unknown line: " + words[0] + " " + rest);
        }
    }

    // A click that no listener cancels takes the item out of its slot. Slots past the window's are the
    // player's own inventory.
    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            server.print(player.getName() + " has no window open");
            return;
        }
        Inventory top = view.getTopInventory();
        Inventory inventory = slot < top.getSize() ? top : player.getInventory();
        int index = slot < top.getSize() ? slot : slot - top.getSize();
        ItemStack item = index < inventory.getSize() ? inventory.getItem(index) : null;
        InventoryClickEvent event = new InventoryClickEvent(view, item);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled() && item != null) {
            inventory.setItem(index, null);
        }
    }

    private void look(Player player) {
        server.print(player.getName() + health(player) + " at " + player.getLocation());
        for (PotionEffect effect : player.getActivePotionEffects()) {
            server.print("effect " + effect.getType() + " " + effect.getDuration() + " ticks level " + effect.getAmplifier());
        }
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            List<String> items = new ArrayList<>();
            ItemStack[] contents = view.getTopInventory().getContents();
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] != null) {
                    String name = contents[slot].getItemMeta().getDisplayName();
                    items.add((slot + " " + contents[slot].getType() + " " + ChatColor.stripColor(name)).trim());
                }
            }
            server.print("window " + view.getTitle() + ": " + String.join(", ", items));
        }
    }

    private String health(Entity entity) {
        return entity instanceof LivingEntity living
                ? " health " + living.getHealth() + "/" + living.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() : "";
    }

    private Location location(String[] words, int from) {
        return new Location(server.getWorlds().get(0), Double.parseDouble(words[from]),
                Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
    }
}
