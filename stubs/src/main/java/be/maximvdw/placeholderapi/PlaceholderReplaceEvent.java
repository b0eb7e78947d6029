// Stand-in for the host's placeholder plug-in API, written for LEconomy: only the members it calls.
package be.maximvdw.placeholderapi;

import org.bukkit.OfflinePlayer;

public class PlaceholderReplaceEvent {
    private final OfflinePlayer player;

    public PlaceholderReplaceEvent(OfflinePlayer player) {
        this.player = player;
    }

    public OfflinePlayer getPlayer() {
        return player;
    }
}
