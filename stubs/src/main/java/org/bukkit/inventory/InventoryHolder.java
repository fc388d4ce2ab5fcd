// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
