/* Stand-in for Bukkit's ConfigurationSection. */
package org.bukkit.configuration;

import java.util.*;
import java.util.stream.Collectors;

public class ConfigurationSection {

    protected Map<String, Object> map;

    protected ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    // Keys become strings at every depth, as in Bukkit.
    protected static Map<String, Object> strings(Map<?, ?> values) {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? strings((Map<?, ?>) value) : value));
        return map;
    }

    /**
     * No defaults are consulted; Bukkit falls back to a default section when the path is not set.
     */
    public Object get(String path) {
        Object at = map;
        for (String key : path.split("\\.")) {
            at = at instanceof Map ? ((Map<?, ?>) at).get(key) : null;
        }
        return at;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return isSet(path) ? get(path).toString() : null;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        return (int) getDouble(path);
    }

    public double getDouble(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0;
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List ? ((List<?>) get(path)).stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map ? new ConfigurationSection((Map<String, Object>) get(path)) : null;
    }

    /**
     * The deep flag is ignored: only top-level keys, while Bukkit with true also lists nested
     * paths.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }
}
