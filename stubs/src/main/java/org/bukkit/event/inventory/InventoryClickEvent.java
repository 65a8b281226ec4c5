/* Stand-in for Bukkit's InventoryClickEvent. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

public class InventoryClickEvent {

    private final Player whoClicked;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, int rawSlot) {
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    // Past the open inventory, the slot is in the player's own.
    public int getSlot() {
        int size = whoClicked.getOpenInventory().getSize();
        // Bukkit also reorders player-inventory slots, hotbar first; here it only subtracts.
        return rawSlot < size ? rawSlot : rawSlot - size;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
