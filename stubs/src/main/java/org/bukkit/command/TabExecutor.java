// Stand-in for the Bukkit API (no registry serves it).
package org.bukkit.command;

public interface TabExecutor extends CommandExecutor, TabCompleter {
}
