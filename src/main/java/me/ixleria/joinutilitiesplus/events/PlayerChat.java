/*
 * Turns the entries under commands in the commands config into custom commands by intercepting
 * each command a player types before the server runs it. The first entry whose command string
 * matches is cancelled, then its optional permission, chat lines, title, teleport and inventory
 * steps run in that order. The inventory step builds a chest-style menu from the inventories
 * config, and PlayerInteract later recognises that menu by its title and handles clicks in it.
 */
package me.ixleria.joinutilitiesplus.events;

import java.util.ArrayList;
import java.util.List;

import me.ixleria.joinutilitiesplus.Main;
import me.ixleria.joinutilitiesplus.utilities.Messages;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerChat implements Listener {

    public Main m;

    public PlayerChat(Main main){
        m = main;
    }

    @EventHandler
    public void playerCommandPreprocessEvent(PlayerCommandPreprocessEvent event){

        Player player = event.getPlayer();
        String message = event.getMessage();

        // getKeys(false) lists only the direct children of commands, one per custom command. The
        // whole typed message, slash and arguments included, is lowercased and compared exactly,
        // so "/spawn now" does not match "/spawn", and a configured command with an uppercase
        // letter can never match.
        for (String command : m.getCommandsConfig().getConfigurationSection("commands").getKeys(false)) {
            if (message.toLowerCase().equals(m.getCommandsConfig().getString("commands." + command + ".command"))) {

                // Cancelled before the permission check, so a player without permission gets the
                // denial and the command never reaches the server either.
                event.setCancelled(true);
                //Permission Check
                if (m.getCommandsConfig().isSet("commands." + command + ".permission")) {
                    if (!player.hasPermission(m.getCommandsConfig().getString("commands." + command + ".permission"))) {
                        player.sendMessage(Messages.format("&cYou don't have permissions to run this command"));
                        return;
                    }
                }
                //Message
                if (m.getCommandsConfig().isSet("commands." + command + ".message")) {
                    for (String line : m.getCommandsConfig().getStringList("commands." + command + ".message")) {
                        player.sendMessage(Messages.replacement(line, player));
                    }
                }
                //Title sending
                if (m.getCommandsConfig().isSet("commands." + command + ".title")) {
                    Messages.sendFullTitle(player, 20, 60, 20,
                            m.getCommandsConfig().getString("commands." + command + ".title.title"),
                            m.getCommandsConfig().getString("commands." + command + ".title.subtitle"));
                }
                //Teleport option
                if (m.getCommandsConfig().isSet("commands." + command + ".teleport")) {
                    // Missing coordinates read as 0.0, and Bukkit.getWorld returns null for an
                    // unknown world name.
                    World world = Bukkit.getWorld(m.getCommandsConfig().getString("commands." + command + ".teleport.world"));
                    double x =  m.getCommandsConfig().getDouble("commands." + command + ".teleport.x");
                    double y =  m.getCommandsConfig().getDouble("commands." + command + ".teleport.y");
                    double z =  m.getCommandsConfig().getDouble("commands." + command + ".teleport.z");
                    float yaw =  (float)m.getCommandsConfig().getDouble("commands." + command + ".teleport.yaw");
                    float pitch =  (float)m.getCommandsConfig().getDouble("commands." + command + ".teleport.pitch");
                    player.teleport(new Location(world, x, y, z, yaw, pitch));
                }
                //Inventory open option
                if (m.getCommandsConfig().isSet("commands." + command + ".inventory")) {
                    String inv = m.getCommandsConfig().getString("commands." + command + ".inventory");
                    // rows counts chest rows of nine slots, so 3 rows give 27 slots.
                    int slots = (m.getInventoriesConfig().getInt("inventories." + inv + ".rows") * 9);
                    String title = m.getInventoriesConfig().getString("inventories." + inv + ".title");
                    Inventory inventory = Bukkit.createInventory(null, slots, title);
                    for (String items : m.getInventoriesConfig().getConfigurationSection("inventories." + inv + ".items").getKeys(false)) {
                        // Item keys in the config count from 1, inventory slots from 0
                        int slot = Integer.parseInt(items) - 1;
                        int id = m.getInventoriesConfig().getInt("inventories." + inv + ".items." + items + ".id");
                        byte data = (byte) m.getInventoriesConfig().getInt("inventories." + inv + ".items." + items + ".data");
                        int amount = m.getInventoriesConfig().getInt("inventories." + inv + ".items." + items + ".amount");
                        String name = m.getInventoriesConfig().getString("inventories." + inv + ".items." + items + ".name");
                        // Items are built from numeric material ids, the data value is passed as
                        // the damage value, and the display name and each lore line get
                        // placeholder replacement for this player.
                        ItemStack item = new ItemStack(Material.getMaterial(id), amount, (short) data);
                        ItemMeta meta = item.getItemMeta();
                        meta.setDisplayName(Messages.replacement(name, player));
                        if (m.getInventoriesConfig().isSet("inventories." + inv + ".items." + items + ".description")) {
                            List<String> description = new ArrayList<>();
                            for (String line : m.getInventoriesConfig().getStringList("inventories." + inv + ".items." + items + ".description")) {
                                description.add(Messages.replacement(line, player));
                            }
                            meta.setLore(description);
                        }
                        item.setItemMeta(meta);
                        inventory.setItem(slot, item);
                    }
                    // Opened only after every slot is filled; the title set above is what
                    // PlayerInteract compares against to treat clicks in it as menu clicks.
                    player.openInventory(inventory);
                }
                //Finalize command process
                return;
            }
        }
    }

}
