/*
 * Makes plugin-built menus act as buttons: when the clicker's open view has the same title as a
 * configured inventory, the click is cancelled, and the item entry for that slot may run a command
 * and close the view.
 */
package me.ixleria.joinutilitiesplus.events;

import me.ixleria.joinutilitiesplus.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PlayerInteract implements Listener {

    private Main m;

    public PlayerInteract(Main main){
        m = main;
    }

    @EventHandler
    public void inventoryClickEvent(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        for (String inventory : m.getInventoriesConfig().getConfigurationSection("inventories").getKeys(false)) {
            if (m.getInventoriesConfig().getString("inventories." + inventory + ".title").equals(player.getOpenInventory().getTitle())) {
                // Item keys in the config count from 1, slots from 0
                if (m.getInventoriesConfig().isSet("inventories." + inventory + ".items." + (event.getRawSlot() + 1) + ".command")) {
                    // player.chat sends the stored text as if typed, so a value starting with /
                    // runs as a command and passes through PlayerChat's custom commands first.
                    player.chat(m.getInventoriesConfig().getString("inventories." + inventory + ".items." + (event.getRawSlot() + 1) + ".command"));
                }
                if (m.getInventoriesConfig().isSet("inventories." + inventory + ".items." + (event.getRawSlot() + 1) + ".close")) {
                    if (m.getInventoriesConfig().getBoolean("inventories." + inventory + ".items." + (event.getRawSlot() + 1) + ".close")) {
                        player.closeInventory();
                    }
                }
                // Cancelled for every slot, even one with no entry, so items cannot be taken out
                // of a matching view.
                event.setCancelled(true);
                return;
            }
        }
    }
}
