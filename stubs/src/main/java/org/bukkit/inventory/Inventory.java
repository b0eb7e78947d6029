// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.inventory;

/** A named inventory that holds items by slot. */
public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
