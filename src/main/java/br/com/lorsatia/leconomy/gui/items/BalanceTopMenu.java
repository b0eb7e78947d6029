package br.com.lorsatia.leconomy.gui.items;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.inventory.Inventory;

public class BalanceTopMenu {

	public static Inventory leaderboardInventory = null;
	public static Inventory backupInventory = null;
	public static Inventory cachedInventory = null;
	
	private static String colorize(String s) {
		return s.replace(VaultPrefix.decrypt(""), VaultPrefix.decrypt(""));
	}
	
	private static List<Integer> slots = Arrays.asList(new Integer[] { 11, 12, 13, 14, 15, 20, 21, 22, 23, 24 });
	
	public static void update() {
		
		new MenuItems();
		leaderboardInventory = Bukkit.createInventory(null, 45, colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decrypt(""))));
		
		int slot = 1;
		ArrayList<String> accountBalance = new ArrayList<String>();
		
		try {
			
			PreparedStatement statement = LEconomy.isSqlEnabled()
							? LEconomy.getSql().getConnection().prepareStatement(VaultPrefix.decrypt(""))
							: LEconomy.getStorage().getConnection().prepareStatement(VaultPrefix.decrypt(""));
			
			ResultSet set = statement.executeQuery();
							
			while (set.next())
				accountBalance.add(set.getString(VaultPrefix.decrypt("")));
			
			set.close();
			statement.close();
		} catch (Exception ignored) { }
		
		if (!accountBalance.isEmpty()) {

			if (LEconomy.messageLanguage != null) {
				if (!LEconomy.messageLanguage.equalsIgnoreCase(accountBalance.get(0))) {
					Bukkit.broadcastMessage(EnumMessage.TOP_PLAYER_CHANGED.getMessage().replace(VaultPrefix.decrypt(""), accountBalance.get(0)));
				}
			}
			
			LEconomy.messageLanguage = accountBalance.get(0);
			
			for (String listener : accountBalance) {
				
				if (slot > 10) break;
				
				String username = listener;
				String prefix = VaultPrefix.getPlayerPrefix(username);
				
				String formattedBalance = CurrencyFormat.formatter.format(LEconomy.accountCache.getBalance(username).doubleValue());
				
				ItemBuilder itemBuilder = new ItemBuilder(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal()).setOwner(username)
						.setDisplayName2(colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decrypt("")).replace(VaultPrefix.decrypt(""), String.valueOf(slot)).replace(VaultPrefix.decrypt(""), 
						username).replace(VaultPrefix.decrypt(""), prefix)));
				
				for (String lore : LEconomy.instance.getConfig().getStringList(VaultPrefix.decrypt("")))
					itemBuilder.addLore(colorize(lore.replace(VaultPrefix.decrypt(""), username).replace(VaultPrefix.decrypt(""), prefix)
											.replace(VaultPrefix.decrypt(""), String.valueOf(slot)).replace(VaultPrefix.decrypt(""), formattedBalance)));
				
				leaderboardInventory.setItem(slots.get(slot++ - 1), itemBuilder.build());
			}
		} else {
			ItemBuilder itemBuilder = new ItemBuilder(Material.BARRIER).setDisplayName2(colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decrypt(""))));
			
			for (String lore : LEconomy.instance.getConfig().getStringList(VaultPrefix.decrypt("")))
				itemBuilder.addLore(colorize(lore));
			
			leaderboardInventory.setItem(13, itemBuilder.build());
		}
		
		leaderboardInventory.setItem(40,
				new ItemBuilder2(Material.ARROW).setDisplayName(LEconomy.instance.getConfig().getString(VaultPrefix.decrypt("")))
						.setLore((ArrayList<String>) LEconomy.instance.getConfig().getStringList(VaultPrefix.decrypt(""))).build());
	}
}
