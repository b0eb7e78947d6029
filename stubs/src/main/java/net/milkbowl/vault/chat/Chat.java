// Stand-in for the host's Vault API, written for LEconomy: only the members it calls.
package net.milkbowl.vault.chat;

import org.bukkit.World;

/** Offered by a permissions or chat plug-in through the services manager; none is installed here. */
public interface Chat {
    String getPlayerPrefix(World world, String player);
}
