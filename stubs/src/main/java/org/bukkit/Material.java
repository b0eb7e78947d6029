// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, SKULL_ITEM, WOOL, FIREWORK_CHARGE, ENCHANTED_BOOK
}
