// Stand-in for the host's placeholder plug-in API, written for LEconomy: only the members it calls.
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.Plugin;

/** Placeholders written {name} in a text, each replaced by what its plug-in gives for the player. */
public class PlaceholderAPI {
    private static final Map<String, PlaceholderReplacer> replacers = new HashMap<>();

    public static boolean registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
        replacers.put(placeholder, replacer);
        return true;
    }

    public static String replacePlaceholders(OfflinePlayer player, String text) {
        for (Map.Entry<String, PlaceholderReplacer> entry : replacers.entrySet()) {
            String token = "{" + entry.getKey() + "}";
            if (text.contains(token)) text = text.replace(token, entry.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
        }
        return text;
    }
}
