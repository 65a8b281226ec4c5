/* Stand-in for Bukkit's Objective. */
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    final Map<String, Integer> scores = new LinkedHashMap<>();
    String displayName;
    DisplaySlot displaySlot;

    Objective(String name) {
        displayName = name;
    }

    /**
     * No 32-character limit here, unlike Bukkit 1.12.
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return new Score(scores, entry);
    }
}
