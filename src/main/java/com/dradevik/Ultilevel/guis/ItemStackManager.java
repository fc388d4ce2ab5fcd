/*
 * Gives a stored item stack its display name and lore. setUpItem takes the stack's meta, sets both
 * values and writes the meta back, because edits to the meta object alone do not reach the stack.
 */
package com.dradevik.Ultilevel.guis;

import java.util.ArrayList;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackManager {

    private final ItemStack item;
    private final ArrayList<String> lore;
    private final String name;

    public ItemStackManager(ItemStack item, ArrayList<String> lore, String name) {
        this.item = item;
        this.lore = lore;
        this.name = name;
    }

    public void setUpItem() {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item;
    }
}
