// Stand-in for the Bukkit API (no registry serves it): the item kinds that the plug-in uses.
package org.bukkit;

public enum Material {
    BLACK_STAINED_GLASS_PANE, BONE, CHAINMAIL_CHESTPLATE, DIAMOND_PICKAXE, DIAMOND_SWORD, ELYTRA, EMERALD,
    ENCHANTED_BOOK, IRON_INGOT, STICK
}
