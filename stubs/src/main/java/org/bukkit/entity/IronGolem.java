// Stand-in for the Bukkit API (no registry serves it): an iron golem, 100 health.
package org.bukkit.entity;

import org.bukkit.Location;

public class IronGolem extends LivingEntity {
    private boolean playerCreated;

    public IronGolem(Location location) {
        super(location, 100);
    }

    public void setPlayerCreated(boolean playerCreated) {
        this.playerCreated = playerCreated;
    }
}
