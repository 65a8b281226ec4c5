/* Stand-in for Bukkit's BukkitScheduler. */
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    // Each task with the tick it runs next and its period.
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private long currentTick;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
        return tasks.size();
    }

    public void tick() {
        currentTick++;
        tasks.forEach((task, times) -> {
            if (times[0] <= currentTick) {
                times[0] += times[1];
                task.run();
            }
        });
    }
}
