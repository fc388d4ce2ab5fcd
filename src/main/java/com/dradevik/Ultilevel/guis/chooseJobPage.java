/*
 * Turns clicks in the job menu built by GUISetup into job commands run as the clicking player. Any
 * click in a view with the menu's title is cancelled. When the clicked item's uncolored display
 * name matches a job name, the inventory closes and the matching command is issued.
 */
package com.dradevik.Ultilevel.guis;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class chooseJobPage implements Listener {

    @EventHandler
    public void onItemClicked(InventoryClickEvent event){
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        // The title belongs to the whole view, so clicks in the player's own inventory below the
        // menu are caught and cancelled too. A null current item, such as a click outside the
        // window, is ignored.
        if (event.getView().getTitle().equals("职业列表") && (clicked != null)){
            // Cancelled before the name checks, so panes and unmatched items stay locked in place
            // as well.
            event.setCancelled(true);
            // A plain item, or an empty slot, has no display name to compare.
            if (!clicked.hasItemMeta() || !clicked.getItemMeta().hasDisplayName()) {
                return;
            }
            // stripColor removes color codes, so only the plain text is compared.
            if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("矿工")){
                player.closeInventory();
                player.performCommand("job 矿工");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("战士")) {
                player.closeInventory();
                player.performCommand("job 战士");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("法师")) {
                player.closeInventory();
                player.performCommand("job 法师");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("血法师")) {
                player.closeInventory();
                player.performCommand("rejob 血法师");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("奥术大师")) {
                player.closeInventory();
                player.performCommand("rejob 奥术大师");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("赏金猎人")) {
                player.closeInventory();
                player.performCommand("rejob 赏金猎人");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("圣骑士")) {
                player.closeInventory();
                player.performCommand("rejob 圣骑士");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("刺客")) {
                player.closeInventory();
                player.performCommand("rejob 刺客");
            } else if (ChatColor.stripColor(clicked.getItemMeta().getDisplayName()).equals("炼金术士")) {
                player.closeInventory();
                player.performCommand("rejob 炼金术士");
            }
        }
    }
}
