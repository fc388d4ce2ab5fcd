// Stand-in for the Bukkit API (no registry serves it): a task run on the server's ticks until cancelled.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick;
    private long period;
    private boolean cancelled;

    // First run after delay ticks (at the next tick at the soonest), then every period ticks.
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        Server server = Bukkit.getServer();
        this.nextTick = server.currentTick + Math.max(1, delay);
        this.period = Math.max(1, period);
        server.tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }

    // Host side: runs the task when it is due; false once it is cancelled.
    public boolean tick(long currentTick) {
        if (!cancelled && currentTick >= nextTick) {
            run();
            nextTick += period;
        }
        return !cancelled;
    }
}
