/*
 * Sets up the plugin when the server enables it: builds four extra YAML configs beside config.yml,
 * registers the join, command-preprocess and inventory-click listeners plus itself for server-list
 * pings, binds the /joinutilitiesplus executor and reports on Vault, an economy provider and
 * PermissionsEx. The listeners keep this object and fetch configs through its getters on each
 * event, so a reload is seen without registering them again. It also rewrites the server-list
 * MOTD, optionally centring each line by its measured pixel width.
 */
package me.ixleria.joinutilitiesplus;

import me.ixleria.joinutilitiesplus.commands.JoinUtilitiesPlusCommand;
import me.ixleria.joinutilitiesplus.events.PlayerChat;
import me.ixleria.joinutilitiesplus.events.PlayerInteract;
import me.ixleria.joinutilitiesplus.events.PlayerJoin;
import me.ixleria.joinutilitiesplus.utilities.Config;
import me.ixleria.joinutilitiesplus.utilities.DefaultFontInfo;
import me.ixleria.joinutilitiesplus.utilities.Messages;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private Config scoreboards;
    private Config tablists;
    private Config commands;
    private Config inventories;
    /**
     * Static so other classes can reach it; it stays null unless setupEconomy finds a registered
     * provider.
     */
    public static Economy economy = null;

    @Override
    public void onEnable() {
        // Assigned before anything below calls into Messages.
        Messages.m = this;

        // These four must exist before anything calls getConfig(), because Bukkit's getConfig()
        // loads lazily through reloadConfig(), and the override below uses all four fields.
        scoreboards = new Config("scoreboards", this);
        tablists = new Config("tablists", this);
        commands = new Config("commands", this);
        inventories = new Config("inventories", this);

        getServer().getPluginManager().registerEvents(new PlayerJoin(this), this);
        getServer().getPluginManager().registerEvents(new PlayerChat(this), this);
        getServer().getPluginManager().registerEvents(new PlayerInteract(this), this);
        getServer().getPluginManager().registerEvents(this, this);

        this.getCommand("joinutilitiesplus").setExecutor(new JoinUtilitiesPlusCommand(this));

        // JavaPlugin.saveDefaultConfig copies the bundled config.yml only when none exists yet, so
        // an edited file survives restarts.
        saveDefaultConfig();
        scoreboards.saveDefaultConfig();
        tablists.saveDefaultConfig();
        commands.saveDefaultConfig();
        inventories.saveDefaultConfig();

        Messages.sendMessages(this);

        if (isVaultEnabled()) {
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &aVault has been found!"));
        } else{
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &cI couldn't find Vault!"));
        }

        // Checked apart from Vault, because Vault can be loaded while no plugin has registered an
        // Economy service.
        if (setupEconomy()) {
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &aEconomy has been found!"));
        } else{
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &cI couldn't find Economy!"));
        }

        if (isPermissionsExEnabled()) {
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &aPermissionsEx has been found!"));
        } else{
            getServer().getConsoleSender().sendMessage(Messages.format("&eJUP: &cI couldn't find PermissionsEx!"));
        }

    }

    /**
     * Reloads config.yml and the four other files, so /jup reload picks up every edit.
     */
    @Override
    public void reloadConfig() {
        super.reloadConfig();
        scoreboards.reload();
        tablists.reload();
        commands.reload();
        inventories.reload();
    }

    public FileConfiguration getScoreboardsConfig() {
        return this.scoreboards.getConfig();
    }

    public FileConfiguration getTablistsConfig() {
        return this.tablists.getConfig();
    }

    public FileConfiguration getCommandsConfig() {
        return this.commands.getConfig();
    }

    public FileConfiguration getInventoriesConfig() {
        return this.inventories.getConfig();
    }

    @EventHandler
    public void serverPing(ServerListPingEvent event) {
        // Both lines are read before the Enabled check; when the MOTD is disabled the event is
        // left untouched and the server's own MOTD shows.
        String line1 = getConfig().getString("MOTD.Line1");
        String line2 = getConfig().getString("MOTD.Line2");

        if (getConfig().getBoolean("MOTD.Enabled")) {
            // Each line is formatted and padded on its own before the two are joined with a newline,
            // so both are centered independently and their colour codes are not measured.
            if (getConfig().getBoolean("MOTD.Centered")) {
                event.setMotd(centerMotd(Messages.format(line1)) + "\n" + centerMotd(Messages.format(line2)));
            } else {
                // When not centred, the two lines are joined first and formatted as one string.
                event.setMotd(Messages.format(line1 + "\n" + line2));
            }
        }
    }

    /**
     * Left-pads a formatted line with spaces so that it sits centred on a 240-pixel MOTD row. Each
     * visible character adds its font width, or its bold width after an l or L code, plus one
     * pixel of spacing. A § and the character after it add nothing, and any code other than l or L
     * switches bold off again.
     */
    private String centerMotd(String message){
        assert message != null;
        int messagePxSize = 0;
        boolean previousCode = false;
        boolean isBold = false;

        for (char c : message.toCharArray()) {
            if (c == '§') {
                previousCode = true;
            } else if (previousCode) {
                previousCode = false;
                isBold = c == 'l' || c == 'L';
            } else {
                DefaultFontInfo dFI = DefaultFontInfo.getDefaultFontInfo(c);
                messagePxSize += isBold ? dFI.getBoldLength() : dFI.getLength();
                messagePxSize++;
            }
        }
        // Example: a 100 px line halves to 50, leaving 70 px to fill on the left. The loop stops
        // once compensated reaches toCompensate, so it can overshoot by part of a space; a line
        // wider than 240 px gives a negative value and gets no padding.
        int HALF_MOTD_LENGTH = 120;
        int halvedMessageSize = messagePxSize / 2;
        int toCompensate = HALF_MOTD_LENGTH - halvedMessageSize;
        int spaceLength = DefaultFontInfo.SPACE.getLength() + 1;
        int compensated = 0;
        StringBuilder sb = new StringBuilder();
        while(compensated < toCompensate){
            sb.append(" ");
            compensated += spaceLength;
        }
        return sb.toString() + message;
    }

    /**
     * Returns true only when Vault is loaded and a provider is registered for Economy; that
     * provider is kept in the static field.
     */
    public boolean setupEconomy() {
        if (isVaultEnabled()) {
            RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
            if (rsp != null) {
                Main.economy = rsp.getProvider();
            }
            return Main.economy != null;
        }
        return false;
    }

    public boolean isPermissionsExEnabled() {
        return getServer().getPluginManager().getPlugin("PermissionsEx") != null;
    }

    public boolean isVaultEnabled() {
        return getServer().getPluginManager().getPlugin("Vault") != null;
    }

}
