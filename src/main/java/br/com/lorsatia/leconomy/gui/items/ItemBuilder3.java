/*
 * Fluent wrapper for building a Bukkit ItemStack: each setter fetches the item's meta, changes it
 * and writes it back, then returns the builder so calls can chain before getItem() hands out the
 * stack. The ItemStack constructor keeps the given stack itself rather than a copy, so the setters
 * change that stack.
 */
package br.com.lorsatia.leconomy.gui.items;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder3 {

    private ItemStack item;

    public ItemBuilder3(Material material, int i) {
        this.item = new ItemStack(material, i);
    }

    public ItemBuilder3(Material material) {
        this(material, 1);
    }

    public ItemBuilder3 addFlag(ItemFlag flag) {
        // getItemMeta returns a copy, so the setItemMeta call below is what makes the change
        // stick.
        ItemMeta itemMeta = this.item.getItemMeta();
        itemMeta.addItemFlags(new ItemFlag[]{flag});
        this.item.setItemMeta(itemMeta);
        return this;
    }

    public ItemBuilder3 setLore(String... strings) {
        ItemMeta itemMeta = this.item.getItemMeta();
        // Each call replaces the whole lore with these lines; calling with no arguments leaves an
        // empty lore.
        itemMeta.setLore(Arrays.asList(strings));
        this.item.setItemMeta(itemMeta);
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemBuilder3 setName(String s) {
        ItemMeta itemMeta = this.item.getItemMeta();
        itemMeta.setDisplayName(s);
        this.item.setItemMeta(itemMeta);
        return this;
    }

    public ItemBuilder3(ItemStack item) {
        this.item = item;
    }
}
