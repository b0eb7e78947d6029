// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.inventory.meta;

import org.bukkit.enchantments.Enchantment;

public interface EnchantmentStorageMeta extends ItemMeta {
    void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);
}
