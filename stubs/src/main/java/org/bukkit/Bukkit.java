/* Stand-in for Bukkit's static. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    static Server server;

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    /**
     * The owner is ignored here; Bukkit makes it the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static ScoreboardManager getScoreboardManager() {
        return new ScoreboardManager();
    }
}
