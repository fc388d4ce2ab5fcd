// Stand-in for the Bukkit API (no registry serves it): the attributes that the plug-in reads.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
