// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
