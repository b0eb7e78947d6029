/*
 * Builds Bukkit ItemStack instances for menus through a chained API: a constructor creates or
 * clones the stack, setters edit its meta, and getItem hands the stack out. Each meta-editing
 * method reads the current ItemMeta, changes it and writes it back with setItemMeta, because edits
 * to a fetched meta only reach the stack once stored. Name and lore text goes through string
 * replacements between values returned by MenuItems.decrypt and VaultPrefix.decode. Two static
 * factories build textured player heads by placing a GameProfile into the skull meta through
 * reflection, and they share one cached Field.
 */
package br.com.lorsatia.leconomy.gui.items;

import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder2
{
    public static String keyI;
    public static String keyB;
    public static String keyE;
    public static String propertyValueName;
    public static String keyG;
    /**
     * The single stack that every instance method edits in place; it is assigned only in the
     * constructors.
     */
    private ItemStack item;
    public static String keyM;
    public static String keyK;
    public static String textureKey;
    /**
     * Reflective handle to the profile field of the skull meta class. It stays null until the
     * first skull factory call looks it up, and both factories reuse it after that.
     */
    private static Field profileField;
    public static String keyC;
    public static String keyH;
    public static String keyCapital;
    public static String propertyName;
    public static String keyD;
    public static String keyBigD;
    public static String prefix;
    static {
        // Runs once at class load and fills every public static string, alternating calls to
        // MenuItems.decrypt and VaultPrefix.decode; an exception here makes the class fail to
        // initialise.
        ItemBuilder2.propertyValueName = MenuItems.decrypt("");
        ItemBuilder2.textureKey = VaultPrefix.decode("");
        ItemBuilder2.propertyName = MenuItems.decrypt("");
        ItemBuilder2.keyK = VaultPrefix.decode("");
        ItemBuilder2.keyC = MenuItems.decrypt("");
        ItemBuilder2.prefix = VaultPrefix.decode("");
        ItemBuilder2.keyB = MenuItems.decrypt("");
        ItemBuilder2.keyBigD = VaultPrefix.decode("");
        ItemBuilder2.keyM = MenuItems.decrypt("");
        ItemBuilder2.keyI = VaultPrefix.decode("");
        ItemBuilder2.keyG = MenuItems.decrypt("");
        ItemBuilder2.keyCapital = VaultPrefix.decode("");
        ItemBuilder2.keyD = MenuItems.decrypt("");
        ItemBuilder2.keyH = VaultPrefix.decode("");
        ItemBuilder2.keyE = MenuItems.decrypt("");
    }
    
    public ItemBuilder2 setColor(final Color color) {
        // If the meta is not LeatherArmorMeta, the cast throws and the catch swallows it, so the
        // item comes back unchanged.
        try {
            final LeatherArmorMeta meta = (LeatherArmorMeta)this.item.getItemMeta();
            meta.setColor(color);
            this.item.setItemMeta(meta);
        }
        catch (Exception exc) {
        }
        return this;
    }
    
    public ItemBuilder2 addEnchantment(final Enchantment enchantment, final int level) {
        // The unsafe variant skips the level and item-type checks, so a level such as 10 on any
        // material is accepted.
        this.item.addUnsafeEnchantment(enchantment, level);
        return this;
    }
    
    public ItemBuilder2(final Material material) {
        this.item = new ItemStack(material);
    }
    
    public ItemBuilder2 setLore(final ArrayList<String> lore) {
        final ItemMeta meta = this.item.getItemMeta();
        final ArrayList<String> loreFinal = new ArrayList<String>();
        for (final String stringLore : lore) {
            // Each line swaps the VaultPrefix.decode value for the MenuItems.decrypt value, which
            // is the reverse of setLoreList; the result replaces any existing lore.
            loreFinal.add(stringLore.replace(VaultPrefix.decode(""), MenuItems.decrypt("")));
        }
        meta.setLore(loreFinal);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public static ItemStack createSkull(final String url) {
        // A player head is the skull material with the PLAYER skull type's ordinal as its damage
        // value.
        final ItemStack itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta skullMeta = (SkullMeta)itemStack.getItemMeta();
        // A random UUID gives each head its own profile, and the name is left null.
        final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        // The url argument is stored unchanged as the property value, under keys from the decode
        // and decrypt calls.
        profile.getProperties().put(VaultPrefix.decode(""), new Property(MenuItems.decrypt(""), new String(url)));
        try {
            // the profile is injected into the skull meta via reflection
            if (ItemBuilder2.profileField == null) {
                ItemBuilder2.profileField = skullMeta.getClass().getDeclaredField(VaultPrefix.decode(""));
            }
            // The private field is made writable on every call, even though the Field itself is
            // cached.
            ItemBuilder2.profileField.setAccessible(true);
            ItemBuilder2.profileField.set(skullMeta, profile);
            itemStack.setItemMeta(skullMeta);
            return itemStack;
        }
        catch (Exception error) {
            // Any reflection failure, such as a field name the meta class lacks, prints the trace
            // and returns null, so callers have to handle null.
            error.printStackTrace();
            return null;
        }
    }
    
    public static ItemStack createSkullFromBase64(final String base64) {
        final ItemStack itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta skullMeta = (SkullMeta)itemStack.getItemMeta();
        final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        // The argument is inserted into a format template from MenuItems.decrypt, turned into
        // bytes with the platform default charset, then Base64-encoded, so the input is plain
        // text; a 3-byte formatted result encodes to 4 characters.
        final byte[] data = Base64.getEncoder().encode(String.format(MenuItems.decrypt(""), base64).getBytes());
        profile.getProperties().put(VaultPrefix.decode(""), new Property(MenuItems.decrypt(""), new String(data)));
        try {
            // the profile is injected into the skull meta via reflection
            if (ItemBuilder2.profileField == null) {
                // This is the same lazy lookup as in createSkull, so whichever factory runs first
                // resolves the Field for both.
                ItemBuilder2.profileField = skullMeta.getClass().getDeclaredField(VaultPrefix.decode(""));
            }
            ItemBuilder2.profileField.setAccessible(true);
            ItemBuilder2.profileField.set(skullMeta, profile);
            itemStack.setItemMeta(skullMeta);
            return itemStack;
        }
        catch (Exception error) {
            error.printStackTrace();
            return null;
        }
    }
    
    public ItemBuilder2(final int i) {
        // Uses Bukkit's numeric-id ItemStack constructor with an amount of 1.
        this.item = new ItemStack(i);
    }
    
    public ItemBuilder2(final String player) {
        final ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta meta = (SkullMeta)item.getItemMeta();
        // The owner is set by name, and the display name is that same name with a yellow colour
        // code in front.
        meta.setOwner(player);
        meta.setDisplayName(ChatColor.YELLOW + player);
        item.setItemMeta(meta);
        this.item = item;
    }
    
    public ItemBuilder2 setLoreWithColor(final ArrayList<String> lore, final ChatColor color) {
        final ItemMeta meta = this.item.getItemMeta();
        final ArrayList<String> loreFinal = new ArrayList<String>();
        for (final String stringLore : lore) {
            // The colour code is added in front of every line, after the replacement runs.
            loreFinal.add(String.valueOf(color) + stringLore.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
        }
        meta.setLore(loreFinal);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2 addLore(final String lore) {
        final ItemMeta meta = this.item.getItemMeta();
        List<String> itemLore = new ArrayList<String>();
        if (meta.hasLore()) {
            itemLore = meta.getLore();
        }
        // Text is split only when it contains the MenuItems.decrypt value. String.split treats the
        // VaultPrefix.decode value as a regular expression and drops trailing empty pieces; each
        // piece is appended as its own line after the usual replacement.
        if (lore.contains(MenuItems.decrypt(""))) {
            final String[] loreNewLine = lore.split(VaultPrefix.decode(""));
            int j = 0;
            final int length = loreNewLine.length;
            while (j < length) {
                final String infoBukkit = loreNewLine[j];
                itemLore.add(infoBukkit.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
                ++j;
            }
        }
        else {
            itemLore.add(lore.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
        }
        meta.setLore(itemLore);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2(final ItemStack item) {
        // Cloning keeps later builder edits from changing the caller's ItemStack.
        this.item = item.clone();
    }
    
    public ItemBuilder2(final Material m, final byte sudo) {
        // The byte widens to a short damage value with its sign kept, so -1 stays -1 and 15 stays
        // 15.
        this.item = new ItemStack(m, 1, (short)sudo);
    }
    
    public ItemBuilder2 setLoreList(final ArrayList<String> lore) {
        final ItemMeta meta = this.item.getItemMeta();
        final ArrayList<String> loreFinal = new ArrayList<String>();
        for (final String stringLore : lore) {
            // Replaces the MenuItems.decrypt value with the VaultPrefix.decode value, as addLore
            // and setName do, and overwrites the whole lore.
            loreFinal.add(stringLore.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
        }
        meta.setLore(loreFinal);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2(final String owner, final String name) {
        final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta sd = (SkullMeta)skull.getItemMeta();
        sd.setOwner(owner);
        // Unlike the one-argument constructor, the display name is the supplied text after
        // replacement, with no colour added.
        sd.setDisplayName(name.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
        skull.setItemMeta(sd);
        this.item = skull;
    }
    
    public ItemBuilder2(final int i, final byte sudo) {
        // Numeric-id form of the material-and-data constructor, with the same byte-to-short
        // widening.
        this.item = new ItemStack(i, 1, (short)sudo);
    }
    
    public ItemBuilder2 removeLoreLines(final int removing) {
        final ItemMeta meta = this.item.getItemMeta();
        List<String> itemLore = new ArrayList<String>();
        if (meta.hasLore()) {
            itemLore = meta.getLore();
        }
        // Removes one line from the end on each pass and stops once the list is empty. For
        // example, 3 lines with removing 5 ends empty, and zero or a negative count changes
        // nothing.
        for (int i = 0; i < removing; ++i) {
            if (!itemLore.isEmpty()) {
                itemLore.remove(itemLore.size() - 1);
            }
        }
        meta.setLore(itemLore);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemStack getItem() {
        // Returns the live stack, not a copy, so builder calls made afterwards still change it.
        return this.item;
    }
    
    public ItemBuilder2 addLoreLines(final String[] newlore) {
        final ItemMeta meta = this.item.getItemMeta();
        List<String> itemLore = new ArrayList<String>();
        if (meta.hasLore()) {
            itemLore = meta.getLore();
        }
        int i = 0;
        final int length = newlore.length;
        while (i < length) {
            final String str = newlore[i];
            // New lines are appended after any existing lore, in array order.
            itemLore.add(str.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
            ++i;
        }
        meta.setLore(itemLore);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2 setAmount(final int amount) {
        // The amount goes straight to ItemStack.setAmount with no range check here.
        this.item.setAmount(amount);
        return this;
    }
    
    public ItemBuilder2 setName(final String name) {
        final ItemMeta meta = this.item.getItemMeta();
        // Applies the same replacement as setLoreList, to the display name only.
        meta.setDisplayName(name.replace(MenuItems.decrypt(""), VaultPrefix.decode("")));
        this.item.setItemMeta(meta);
        return this;
    }
}
