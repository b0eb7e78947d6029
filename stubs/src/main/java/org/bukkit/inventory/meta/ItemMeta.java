// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    void addItemFlags(ItemFlag... flags);

    void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction);
}
