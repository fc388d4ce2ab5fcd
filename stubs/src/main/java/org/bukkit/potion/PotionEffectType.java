// Stand-in for the Bukkit API (no registry serves it): the potion effects that the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    ABSORPTION, CONDUIT_POWER, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HUNGER, INCREASE_DAMAGE,
    NIGHT_VISION, SLOW
}
