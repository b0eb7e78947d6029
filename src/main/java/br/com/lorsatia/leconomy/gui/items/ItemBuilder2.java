package br.com.lorsatia.leconomy.gui.items;

import br.com.lorsatia.leconomy.strings.StringProvider;
import br.com.lorsatia.leconomy.util.text.TextProvider;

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
    private ItemStack item;
    public static String keyM;
    public static String keyK;
    public static String textureKey;
    private static Field profileField;
    public static String keyC;
    public static String keyH;
    public static String keyCapital;
    public static String propertyName;
    public static String keyD;
    public static String keyBigD;
    public static String prefix;
    static {
        ItemBuilder2.propertyValueName = TextProvider.getText("");
        ItemBuilder2.textureKey = StringProvider.getPlayerPrefix("");
        ItemBuilder2.propertyName = TextProvider.getText("");
        ItemBuilder2.keyK = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyC = TextProvider.getText("");
        ItemBuilder2.prefix = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyB = TextProvider.getText("");
        ItemBuilder2.keyBigD = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyM = TextProvider.getText("");
        ItemBuilder2.keyI = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyG = TextProvider.getText("");
        ItemBuilder2.keyCapital = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyD = TextProvider.getText("");
        ItemBuilder2.keyH = StringProvider.getPlayerPrefix("");
        ItemBuilder2.keyE = TextProvider.getText("");
    }
    
    public ItemBuilder2 setColor(final Color color) {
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
            loreFinal.add(stringLore.replace(StringProvider.getPlayerPrefix(""), TextProvider.getText("")));
        }
        meta.setLore(loreFinal);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public static ItemStack createSkull(final String url) {
        final ItemStack itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        final SkullMeta skullMeta = (SkullMeta)itemStack.getItemMeta();
        final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put(StringProvider.getPlayerPrefix(""), new Property(TextProvider.getText(""), new String(url)));
        try {
            // the profile is injected into the skull meta via reflection
            if (ItemBuilder2.profileField == null) {
                ItemBuilder2.profileField = skullMeta.getClass().getDeclaredField(StringProvider.getPlayerPrefix(""));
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
    
    public static ItemStack createSkullFromBase64(final String base64) {
        final ItemStack itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
        final SkullMeta skullMeta = (SkullMeta)itemStack.getItemMeta();
        final GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        final byte[] data = Base64.getEncoder().encode(String.format(TextProvider.getText(""), base64).getBytes());
        profile.getProperties().put(StringProvider.getPlayerPrefix(""), new Property(TextProvider.getText(""), new String(data)));
        try {
            // the profile is injected into the skull meta via reflection
            if (ItemBuilder2.profileField == null) {
                ItemBuilder2.profileField = skullMeta.getClass().getDeclaredField(StringProvider.getPlayerPrefix(""));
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
        this.item = new ItemStack(i);
    }
    
    public ItemBuilder2(final String player) {
        final ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta meta = (SkullMeta)item.getItemMeta();
        meta.setOwner(player);
        meta.setDisplayName(ChatColor.YELLOW + player);
        item.setItemMeta(meta);
        this.item = item;
    }
    
    public ItemBuilder2 setLoreWithColor(final ArrayList<String> lore, final ChatColor color) {
        final ItemMeta meta = this.item.getItemMeta();
        final ArrayList<String> loreFinal = new ArrayList<String>();
        for (final String stringLore : lore) {
            loreFinal.add(String.valueOf(color) + stringLore.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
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
        if (lore.contains(TextProvider.getText(""))) {
            final String[] loreNewLine = lore.split(StringProvider.getPlayerPrefix(""));
            int j = 0;
            final int length = loreNewLine.length;
            while (j < length) {
                final String infoBukkit = loreNewLine[j];
                itemLore.add(infoBukkit.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
                ++j;
            }
        }
        else {
            itemLore.add(lore.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
        }
        meta.setLore(itemLore);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2(final ItemStack item) {
        this.item = item.clone();
    }
    
    public ItemBuilder2(final Material m, final byte sudo) {
        this.item = new ItemStack(m, 1, (short)sudo);
    }
    
    public ItemBuilder2 setLoreList(final ArrayList<String> lore) {
        final ItemMeta meta = this.item.getItemMeta();
        final ArrayList<String> loreFinal = new ArrayList<String>();
        for (final String stringLore : lore) {
            loreFinal.add(stringLore.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
        }
        meta.setLore(loreFinal);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2(final String owner, final String name) {
        final ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short)SkullType.PLAYER.ordinal());
        final SkullMeta sd = (SkullMeta)skull.getItemMeta();
        sd.setOwner(owner);
        sd.setDisplayName(name.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
        skull.setItemMeta(sd);
        this.item = skull;
    }
    
    public ItemBuilder2(final int i, final byte sudo) {
        this.item = new ItemStack(i, 1, (short)sudo);
    }
    
    public ItemBuilder2 removeLoreLines(final int removing) {
        final ItemMeta meta = this.item.getItemMeta();
        List<String> itemLore = new ArrayList<String>();
        if (meta.hasLore()) {
            itemLore = meta.getLore();
        }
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
            itemLore.add(str.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
            ++i;
        }
        meta.setLore(itemLore);
        this.item.setItemMeta(meta);
        return this;
    }
    
    public ItemBuilder2 setAmount(final int amount) {
        this.item.setAmount(amount);
        return this;
    }
    
    public ItemBuilder2 setName(final String name) {
        final ItemMeta meta = this.item.getItemMeta();
        meta.setDisplayName(name.replace(TextProvider.getText(""), StringProvider.getPlayerPrefix("")));
        this.item.setItemMeta(meta);
        return this;
    }
}
