// Stand-in for the Bukkit API (no registry serves it): the stand-in server's one world and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
    /**
     * A new UID comes with each run, while Bukkit keeps a world's UID across restarts.
     */
    private final UUID uid = UUID.randomUUID();
    final List<Entity> entities = new ArrayList<>();

    public UUID getUID() {
        return uid;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type.create(location);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity)) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
