/*
 * Wraps a Bukkit inventory with a fixed owner, size and title. create must run before setItem or
 * getInventory, because the inventory field stays null until then. Each later create call replaces
 * the previous inventory.
 */
package com.dradevik.Ultilevel.guis;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class InventoryManager {

    private final InventoryHolder owner;
    private final int size;
    private final String title;
    private Inventory inventory;

    public InventoryManager(InventoryHolder owner, int size, String title) {
        this.owner = owner;
        this.size = size;
        this.title = title;
    }

    public void create() {
        inventory = Bukkit.createInventory(owner, size, title);
    }

    public void setItem(int slot, ItemStack item) {
        inventory.setItem(slot, item);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
