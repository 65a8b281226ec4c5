/* Stand-in for Bukkit's Scoreboard. */
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final List<Objective> objectives = new ArrayList<>();

    /**
     * Criteria are ignored and a taken name is not rejected, unlike Bukkit, which throws.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(name);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        // Bukkit keeps one objective per slot; here the first registered match wins.
        for (Objective objective : objectives) {
            if (objective.displaySlot == slot) {
                return objective;
            }
        }
        return null;
    }

    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective objective : objectives) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    public void resetScores(String entry) {
        for (Objective objective : objectives) {
            objective.scores.remove(entry);
        }
    }

    // The sidebar: its title, then entries from the highest score down.
    @Override
    public String toString() {
        Objective sidebar = getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            return "(none)";
        }
        StringBuilder text = new StringBuilder(sidebar.displayName);
        sidebar.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(entry -> text.append(" | ").append(entry.getKey()));
        return text.toString();
    }
}
