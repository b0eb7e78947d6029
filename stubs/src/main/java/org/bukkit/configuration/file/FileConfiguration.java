// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/** A YAML file's values over the defaults read from a stream; either may be missing. */
public class FileConfiguration extends ConfigurationSection {

    public FileConfiguration(File file, InputStream defaults) {
        super(read(file), new ConfigurationSection(read(defaults), null));
    }

    private static Map<String, Object> read(File file) {
        try {
            return file.exists() ? read(new FileInputStream(file)) : new HashMap<>();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> read(InputStream in) {
        if (in == null) return new HashMap<>();
        try (InputStream stream = in) {
            Map<String, Object> values = new Yaml().load(stream);
            return values == null ? new HashMap<>() : values;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
