// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit;

/** Its order gives a skull item's durability: player heads are 3. */
public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER
}
