/*
 * Replaces the join and quit broadcasts with configured text and, when Join.Enabled is true,
 * greets the joining player with chat lines and a title, using the NewPlayer section on a first
 * join.
 */
package me.ixleria.joinutilitiesplus.events;

import me.ixleria.joinutilitiesplus.Main;
import me.ixleria.joinutilitiesplus.utilities.Messages;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoin implements Listener {

    private Main m;

    public PlayerJoin(Main main){
        m = main;
    }

    @EventHandler
    public void playerJoinEvent(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Set on every join, whatever Join.Enabled says; placeholders are filled for the joining
        // player.
        event.setJoinMessage(Messages.replacement(m.getConfig().getString("CustomJoinMessage"), player));
        if (m.getConfig().getBoolean("Join.Enabled")) {
            // hasPlayedBefore is false only on a player's first visit, so this branch runs once
            // per player.
            if (!player.hasPlayedBefore()) {
                for (String line : m.getConfig().getStringList("Join.NewPlayer.Message")) {
                    player.sendMessage(Messages.replacement(line, player));
                }
                // Title and subtitle get the same placeholder replacement as the chat lines.
                Messages.sendFullTitle(player, 20, 60, 20, Messages.replacement(m.getConfig().getString("Join.NewPlayer.Title.Title"), player), Messages.replacement(m.getConfig().getString("Join.NewPlayer.Title.Subtitle"), player));
            } else {
                for (String line : m.getConfig().getStringList("Join.Message")) {
                    player.sendMessage(Messages.replacement(line, player));
                }
                Messages.sendFullTitle(player, 20, 60, 20, Messages.replacement(m.getConfig().getString("Join.Title.Title"), player), Messages.replacement(m.getConfig().getString("Join.Title.Subtitle"), player));
            }
        }
    }

    @EventHandler
    public void playerQuitEvent(PlayerQuitEvent event){
        Player player = event.getPlayer();
        // Like the join message, this is set regardless of Join.Enabled.
        event.setQuitMessage(Messages.replacement(m.getConfig().getString("CustomQuitMessage"), player));
    }

}
