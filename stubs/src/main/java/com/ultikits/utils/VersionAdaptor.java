// Stand-in for the com.ultikits library (the maker's, not to be had): items whose material differs by
// server version, made here for the stand-in server's one version.
package com.ultikits.utils;

import com.ultikits.enums.Colors;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class VersionAdaptor {

    public ItemStack getColoredPlaneGlass(Colors color) {
        return new ItemStack(Material.valueOf(color.name() + "_STAINED_GLASS_PANE"), 1);
    }
}
