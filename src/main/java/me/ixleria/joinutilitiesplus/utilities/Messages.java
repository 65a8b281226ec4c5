package me.ixleria.joinutilitiesplus.utilities;

import java.util.List;

import me.ixleria.joinutilitiesplus.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Turns the configured texts into what players see.
 */
public class Messages {

    public static Main m;

    /**
     * Turns each & that is followed by a colour or format code into Minecraft's §.
     */
    public static String format(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "§$1");
    }

    /**
     * Formats the text and fills %player%, %online% and, when an Economy was found, %money%.
     */
    public static String replacement(String text, Player player) {
        text = format(text).replace("%player%", player.getName())
                .replace("%online%", String.valueOf(m.getServer().getOnlinePlayers().size()));
        if (Main.economy != null) {
            text = text.replace("%money%", String.valueOf(Main.economy.getBalance(player)));
        }
        return text;
    }

    public static void sendFullTitle(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendTitle(format(title), format(subtitle), fadeIn, stay, fadeOut);
    }

    /**
     * Gives every online player the sidebar and the tab list again each second.
     */
    public static void sendMessages(Main main) {
        main.getServer().getScheduler().scheduleSyncRepeatingTask(main, () -> {
            FileConfiguration scoreboards = main.getScoreboardsConfig();
            FileConfiguration tablists = main.getTablistsConfig();
            for (Player player : main.getServer().getOnlinePlayers()) {
                if (scoreboards.getBoolean("Scoreboard.Enabled")) {
                    Board board = new Board();
                    board.setTitle(replacement(scoreboards.getString("Scoreboard.Title"), player));
                    List<String> lines = scoreboards.getStringList("Scoreboard.Lines");
                    // Higher rows are shown on top, so the first line gets the highest row.
                    for (int i = 0; i < lines.size(); i++) {
                        board.setLine(replacement(lines.get(i), player), lines.size() - i);
                    }
                    player.setScoreboard(board.getScoreboard());
                }
                if (tablists.getBoolean("Tablist.Enabled")) {
                    player.setPlayerListHeaderFooter(replacement(tablists.getString("Tablist.Header"), player),
                            replacement(tablists.getString("Tablist.Footer"), player));
                }
            }
        }, 0L, 20L);
    }
}
