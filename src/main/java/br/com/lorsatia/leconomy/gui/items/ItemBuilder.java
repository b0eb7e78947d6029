/*
 * Fluent wrapper around one ItemStack: every setter edits the stack or its meta and returns the
 * builder, and build returns that same stack. Most meta setters read the meta, change it and write
 * it back, because getItemMeta works on a separate meta object. Skull textures are set by writing
 * a GameProfile into the meta by reflection through setFinalField.
 */
package br.com.lorsatia.leconomy.gui.items;

import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {
	
	/**
	 * build hands out this same instance, so builder calls made after build still change the
	 * returned stack.
	 */
	private ItemStack item;

	public ItemBuilder(Material material) {
		this(material, 1, (short) 0);
	}
	
	/**
	 * Appends to any existing lore instead of replacing it.
	 */
	public ItemBuilder addLore(List<String> s) {
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
		
		for (String string : s) lore.add(string);
		
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		return this;
	}
	
	public ItemBuilder setColor(Color color) {
		// Does nothing unless the material name contains the decoded token; on a match the meta is
		// cast to LeatherArmorMeta.
		if (!item.getType().name().contains(VaultPrefix.decode(""))) return this;
		final LeatherArmorMeta lam = (LeatherArmorMeta) item.getItemMeta();
		lam.setColor(color);
		item.setItemMeta(lam);
		return this;
	}
	
    private GameProfile createProfile(String texture, UUID uuid) {
        
        // Each call gets the random UUID passed in, so two heads with the same texture still have
        // different profile ids.
        final GameProfile profile = new GameProfile(uuid, null);
        profile.getProperties().put(VaultPrefix.decode(""), new Property(VaultPrefix.decode(""), texture));
        return profile;
    }
	
	public ItemBuilder addGlow() {
		// Adds DURABILITY at level 0 and hides enchantments, so the item glows without showing an
		// enchantment line.
		item.addUnsafeEnchantment(Enchantment.DURABILITY, 0);
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(itemMeta);
		return this;
	}
	
    /**
     * Makes a field writable, clears its FINAL bit through a field of Field looked up by a decoded
     * name, and writes the value. The finally block puts back the FINAL bit and the accessible
     * flag even when set fails. Any exception is logged and gives false.
     */
    public static boolean setFinalField(Class<?> sourceClass, Object object, String fieldName, Object newValue) {
        
    	try {
            final Field field = sourceClass.getDeclaredField(fieldName);
            final Field fieldModifiers = Field.class.getDeclaredField(VaultPrefix.decode(""));
            final int modifiers = field.getModifiers();
            final boolean accessible = field.isAccessible();
            
            if (!field.isAccessible()) field.setAccessible(true);
            
            if ((modifiers & Modifier.FINAL) == Modifier.FINAL) {
            	
                fieldModifiers.setAccessible(true);
                fieldModifiers.setInt(field, modifiers & ~Modifier.FINAL);
            }

            try {
                field.set(object, newValue);
            } finally {
                if ((modifiers & Modifier.FINAL) == Modifier.FINAL) {
                    fieldModifiers.setInt(field, modifiers | Modifier.FINAL);
                }
                if (!accessible) field.setAccessible(false);
            }
            return true;
        } catch (Exception ex) {
            Bukkit.getLogger().log(Level.WARNING, VaultPrefix.decode(""), ex);
            return false;
        }
    }
	
	public ItemBuilder setDurability(int damage) {
		item.setDurability((short) damage);
		return this;
	}
	
	public ItemBuilder setDyeColor(DyeColor color) {
		// Only wool is dyed: the dye data goes into the durability value, and other materials are
		// left unchanged.
		if (!item.getType().equals(Material.WOOL)) return this;
		item.setDurability((short) color.getDyeData());
		return this;
	}

	public ItemBuilder(Material material, int amount) {
		item = new ItemStack(material, amount);
	}
	
	public ItemBuilder setOwner(String owner) {
		try {
			SkullMeta im = (SkullMeta) item.getItemMeta();
			im.setOwner(owner);
			item.setItemMeta(im);
			return this;
        } catch (ClassCastException ignored) {
        	return this;
        }
	}
	
	public ItemBuilder addUnsafeEnchant(Enchantment enchantment, int level) {
		item.addUnsafeEnchantment(enchantment, level);
		return this;
	}
	
	public ItemBuilder setDisplayName(String name) {
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(name);
		item.setItemMeta(itemMeta);
		return this;
	}
	
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Returns a new builder over a cloned stack, not a copy made by Object.clone.
        return copy();
    }
	
	public ItemBuilder hideAllFlags() {
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addItemFlags(ItemFlag.values());
		item.setItemMeta(itemMeta);
		return this;
	}

	public ItemBuilder clearLore() {
		ItemMeta itemMeta = item.getItemMeta();
		// Writes back an empty lore list, whether the item had lore or not.
		List<String> lore = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
		lore.clear();

		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		return this;
	}
	
    public ItemBuilder copy() {
        // The ItemStack constructor clones the stack, so the copy and this builder can change
        // independently.
        return new ItemBuilder(this.item);
    }
	
	public ItemBuilder makeUnbreakable() {
		// Sets the damage value to Short.MAX_VALUE (32767).
		item.setDurability(Short.MAX_VALUE);
		return this;
	}
	
	public ItemStack build() {
		return this.item;
	}
	
	public ItemBuilder setFireworkColor(Color color) {
		// Only firework charges are changed, and their effect is replaced by a single one with
		// this colour.
		if (!item.getType().equals(Material.FIREWORK_CHARGE)) return this;
		FireworkEffectMeta itemMeta = (FireworkEffectMeta) item.getItemMeta();
		itemMeta.setEffect(FireworkEffect.builder().withColor(color).build());
		item.setItemMeta(itemMeta);
		return this;
	}
	
	public ItemBuilder removeEnchant(Enchantment enchantment) {
		item.removeEnchantment(enchantment);
		return this;
	}
	
	public ItemBuilder setSkullTexture(String base64url) {
        final UUID uuid = UUID.randomUUID();
        final GameProfile profile = createProfile(base64url, uuid);
        // Replaces the stack with a new player skull, so the amount, name, lore and enchantments
        // set earlier are lost.
        item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
        final ItemMeta itemMeta = item.getItemMeta();

        // When the reflective write fails, the item stays a plain skull with no texture.
        if (setFinalField(itemMeta.getClass(), itemMeta, VaultPrefix.decode(""), profile)) {
        	
            item.setItemMeta(itemMeta);
            SkullMeta skullMeta = (SkullMeta) item.getItemMeta();
            item.setItemMeta(skullMeta);
		} else {
			return this;
		}
		return this;
	}
	
	public ItemBuilder addEnchant(Enchantment enchantment, int level) {
		// Enchanted books store the enchantment instead of carrying it; the true argument lets the
		// level go past the normal maximum in both branches.
		if (item.getType().equals(Material.ENCHANTED_BOOK)) {
			EnchantmentStorageMeta itemMeta = (EnchantmentStorageMeta) item.getItemMeta();
			itemMeta.addStoredEnchant(enchantment, level, true);
			item.setItemMeta(itemMeta);
			return this;
		}
		
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.addEnchant(enchantment, level, true);
		item.setItemMeta(itemMeta);
		return this;
	}

	public ItemBuilder(Material material, int amount, short damage) {
		item = new ItemStack(material, amount, damage);
	}
	
	public ItemBuilder(ItemStack itemStack) {
		this.item = itemStack.clone();
	}

	public ItemBuilder setAmount(int amount) {
		// Amounts above 64 are capped at 64; there is no lower bound.
		if (amount > 64) amount = 64;
		item.setAmount(amount);
		return this;
	}
	
	public ItemBuilder addLore(String ... s) {
		ItemMeta itemMeta = item.getItemMeta();
		List<String> lore = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
		
		for (String string : s) lore.add(string);
		
		itemMeta.setLore(lore);
		item.setItemMeta(itemMeta);
		return this;
	}
}
