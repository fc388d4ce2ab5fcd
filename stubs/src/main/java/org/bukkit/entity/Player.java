// Stand-in for the Bukkit API (no registry serves it): a player; what it is told prints as "[name] text".
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private boolean op;
    private InventoryView openInventory;
    private final Inventory inventory = new Inventory(null, 36, "");

    public Player(String name, Location location) {
        super(location, 20);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(this, inventory);
        return openInventory;
    }

    /**
     * Null here when no window is open, while Bukkit never gives null but the player's own
     * crafting view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatch(this, command);
    }
}
