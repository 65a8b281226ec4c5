/* Stand-in for Bukkit's Player: what it is sent is printed on the console. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender, OfflinePlayer {

    private final Server server;
    private final String name;
    private final boolean playedBefore;
    private Inventory openInventory;
    /**
     * Each player gets a new empty scoreboard; Bukkit starts all on the main one.
     */
    private Scoreboard scoreboard = new Scoreboard();
    private String tabList = "(none)";

    public Player(Server server, String name, boolean playedBefore) {
        this.server = server;
        this.name = name;
        this.playedBefore = playedBefore;
    }

    public String getName() {
        return name;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    /**
     * Only perm-line grants count; Bukkit also grants by op status.
     */
    public boolean hasPermission(String node) {
        return server.hasPermission(name, node);
    }

    public void sendMessage(String message) {
        show(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        show("title: " + title + " / " + subtitle + " (" + fadeIn + ", " + stay + ", " + fadeOut + ")");
    }

    public boolean teleport(Location location) {
        show("teleported to " + location);
        return true;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        show("opened " + inventory);
    }

    /**
     * Null when closed; Bukkit returns an InventoryView, never null.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
        show("closed the inventory");
    }

    public void chat(String message) {
        server.chat(this, message);
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void setPlayerListHeaderFooter(String header, String footer) {
        tabList = header + " / " + footer;
    }

    public void showLists() {
        show("sidebar: " + scoreboard);
        show("tab list: " + tabList);
    }

    private void show(String text) {
        server.print("[" + name + "] " + text);
    }
}
