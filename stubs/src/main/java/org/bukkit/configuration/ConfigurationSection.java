// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** YAML values under dot paths; an empty path is the section itself; missing values come from the defaults. */
public class ConfigurationSection {
    private final Map<String, Object> values;
    private final ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> values, ConfigurationSection defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    @SuppressWarnings("unchecked")
    public Object get(String path) {
        if (path.isEmpty()) return this;
        Object value = values;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        if (value instanceof Map)
            return new ConfigurationSection((Map<String, Object>) value, defaults == null ? null : defaults.getConfigurationSection(path));
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    /** A value's text, whatever the value is. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if (value instanceof List) for (Object each : (List<?>) value) list.add(String.valueOf(each));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    /** This section's own keys, then its defaults'; deep keys are not listed. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>(values.keySet());
        if (defaults != null) keys.addAll(defaults.getKeys(false));
        return keys;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
