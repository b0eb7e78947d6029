// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment();

    private Enchantment() {
    }
}
