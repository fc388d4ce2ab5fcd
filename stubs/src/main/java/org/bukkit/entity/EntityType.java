// Stand-in for the Bukkit API (no registry serves it): the kinds of entity that the plug-in spawns.
package org.bukkit.entity;

import java.util.function.Function;

import org.bukkit.Location;

public enum EntityType {
    IRON_GOLEM(IronGolem::new);

    private final Function<Location, Entity> factory;

    EntityType(Function<Location, Entity> factory) {
        this.factory = factory;
    }

    public Entity create(Location location) {
        return factory.apply(location);
    }
}
