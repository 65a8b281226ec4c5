package me.ixleria.joinutilitiesplus.utilities;

import org.apache.commons.lang.Validate;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class Board {


    private final Scoreboard scoreboard;
    private final Objective objective;

    /**
     * Always builds a fresh scoreboard, ignoring whatever the player already shows.
     */
    Board() {
        scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        objective = scoreboard.registerNewObjective("Board", "dummy"); //Create a brand new scoreboard.

        objective.setDisplaySlot(DisplaySlot.SIDEBAR); //Show the scoreboard on the right side.
    }

    public Board(Player player) {
        if (hasScoreboard(player)) { //If the player has a scoreboard we gotta get it and set the objective.
            scoreboard = player.getScoreboard();
            // hasScoreboard already confirmed this sidebar objective exists, so it is reused
            // instead of registering a second one.
            objective = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        } else { //Player doesn't have a scoreboard, we have to create one and make him visible.
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            objective = scoreboard.registerNewObjective("Board", "dummy");
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }
    }

    //Sets the row to the text or replaces it.
    void setLine(String text, int line) {
        // Accepts rows 1 to 15 only.
        Validate.isTrue(line < 16 && line > 0, "The line can't be greater than 15 or lower than 0!");
        Validate.notNull(text, "Text can't be null!");

        // A 50-character text keeps only its first 40 characters.
        if (text.length() > 40)  //Resizing the text to at most 40 characters.
            text = text.substring(0, 40);

        //Now let's get the entry at the row we are trying to access.
        String toRemove = null;
        // Each row is held by one entry whose score equals the row number; entries are keyed by
        // text, so reusing a text elsewhere moves it.
        for (String s : scoreboard.getEntries()) {
            if (objective.getScore(s).getScore() == line) {
                // The same text already on this row needs no change.
                if (s.equals(text))
                    return;

                toRemove = s;
                break;
            }
        }
        if (toRemove != null)
            scoreboard.resetScores(toRemove);

        objective.getScore(text).setScore(line);
    }

    public void setTitle(String title) {

        objective.setDisplayName(title);

    }

    public static boolean hasScoreboard(Player player) {
        return player.getScoreboard() != null &&
                player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null;
    }

    Scoreboard getScoreboard() {
        return scoreboard;
    }
}
