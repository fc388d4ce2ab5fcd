// Stand-in for the Bukkit API (no registry serves it): something in the world, with a place and a name.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;
    private String customName;
    private boolean customNameVisible;

    public Entity(Location location) {
        this.location = location.clone();
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    /**
     * Bukkit gives the custom name even when it is hidden; here a hidden one falls back to the
     * class name.
     */
    public String getName() {
        return customName != null && customNameVisible ? ChatColor.stripColor(customName) : getClass().getSimpleName();
    }
}
