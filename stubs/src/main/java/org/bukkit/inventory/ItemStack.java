// Stand-in for the host (Bukkit server API), written for LEconomy: only the members it calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** An item: type, amount, durability, enchantments, and a meta that getItemMeta hands out as a copy. */
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private short durability;
    private Map<Enchantment, Integer> enchantments = new HashMap<>();
    private Meta meta = new Meta();

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type) {
        this(type, 1);
    }

    /** The stand-in numbers materials by their order. */
    public ItemStack(int type, int amount, short durability) {
        // Bukkit reads this number as the material's id, not as its place in the enum.
        this(Material.values()[type], amount, durability);
    }

    public ItemStack(int type) {
        this(type, 1, (short) 0);
    }

    public Material getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public void removeEnchantment(Enchantment enchantment) {
        enchantments.remove(enchantment);
    }

    public ItemMeta getItemMeta() {
        return new Meta(meta);
    }

    public void setItemMeta(ItemMeta meta) {
        // A null meta throws here; Bukkit clears the meta instead and answers with a boolean.
        this.meta = new Meta((Meta) meta);
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.enchantments = new HashMap<>(enchantments);
        copy.meta = new Meta(meta);
        return copy;
    }

    /** One meta for every kind of item. */
    private static final class Meta implements SkullMeta, LeatherArmorMeta, FireworkEffectMeta, EnchantmentStorageMeta {
        private String displayName;
        private List<String> lore;
        private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
        private final Map<Enchantment, Integer> enchants = new HashMap<>();
        private final Map<Enchantment, Integer> storedEnchants = new HashMap<>();
        private String owner;
        private Color color;
        private FireworkEffect effect;

        private Meta() {
        }

        private Meta(Meta other) {
            displayName = other.displayName;
            lore = other.lore == null ? null : new ArrayList<>(other.lore);
            flags.addAll(other.flags);
            enchants.putAll(other.enchants);
            storedEnchants.putAll(other.storedEnchants);
            owner = other.owner;
            color = other.color;
            effect = other.effect;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

        @Override
        public boolean hasLore() {
            return lore != null;
        }

        @Override
        public List<String> getLore() {
            return lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public void setLore(List<String> lore) {
            this.lore = lore == null ? null : new ArrayList<>(lore);
        }

        @Override
        public void addItemFlags(ItemFlag... flags) {
            for (ItemFlag flag : flags) this.flags.add(flag);
        }

        /**
         * ignoreLevelRestriction is ignored and nothing is answered; Bukkit refuses a level above
         * the enchantment's maximum unless it is true, and returns whether the meta changed.
         */
        @Override
        public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            enchants.put(enchantment, level);
        }

        @Override
        public void addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
            storedEnchants.put(enchantment, level);
        }

        @Override
        public String getOwner() {
            return owner;
        }

        @Override
        public void setOwner(String owner) {
            this.owner = owner;
        }

        @Override
        public void setColor(Color color) {
            this.color = color;
        }

        @Override
        public void setEffect(FireworkEffect effect) {
            this.effect = effect;
        }
    }
}
