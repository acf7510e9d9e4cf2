// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public record ConfigurationSection(Map<?, ?> values) {
    /**
     * This ignores deep; Bukkit returns nested keys when it is true.
     */
    public Set<String> getKeys(boolean deep) { Set<String> keys = new LinkedHashSet<>(); values.keySet().forEach(key -> keys.add(String.valueOf(key))); return keys; }
    public String getString(String path) { return Objects.toString(values.get(path), null); }
    public ConfigurationSection getConfigurationSection(String path) { return values.get(path) instanceof Map<?, ?> map ? new ConfigurationSection(map) : null; }
}
