/*
 * Handles /joinutilitiesplus: after a jup.command permission check, its one sub-command, reload,
 * calls the plugin's reloadConfig so that config.yml and the four extra files are read again.
 */
package me.ixleria.joinutilitiesplus.commands;

import me.ixleria.joinutilitiesplus.Main;
import me.ixleria.joinutilitiesplus.utilities.Messages;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class JoinUtilitiesPlusCommand implements CommandExecutor {

    private Main m;

    public JoinUtilitiesPlusCommand(Main main){
        m = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("joinutilitiesplus")) {

            if (!sender.hasPermission("jup.command")) {
                sender.sendMessage(Messages.format("&cYou don't have permissions to run this command"));
                return true;
            }

            // Permission is checked before arguments, so a sender without it never sees the usage
            // line.
            if (args.length == 0) {
                sender.sendMessage(Messages.format("&cUsage: /jup reload"));
                return true;
            }

            if (args[0].equalsIgnoreCase("reload")) {
                m.reloadConfig();
                sender.sendMessage(Messages.format("&e&lJoinUtilitiesPlus &7has been reloaded."));
                return true;
            }

            // Every path for this command returns true, so Bukkit never prints the plugin.yml
            // usage; false is returned only for another command name.
            sender.sendMessage(Messages.format("&cUnknown sub-command"));
            return true;
        }
        return false;
    }
}
