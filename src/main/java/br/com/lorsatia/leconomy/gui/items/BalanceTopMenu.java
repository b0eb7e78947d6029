/*
 * Rebuilds the balance leaderboard inventory from a database query. The query returns player names
 * in rank order. The first ten names become player-head items, and the top name is kept in
 * LEconomy.topPlayer, with a broadcast when the holder changes. An empty result shows one barrier
 * item instead. InventoryClickListener reads the static leaderboardInventory after update has run.
 */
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
	
	/**
	 * Replaces every occurrence of one decoded token with another decoded token; both strings come
	 * from VaultPrefix.decode.
	 */
	private static String colorize(String s) {
		return s.replace(VaultPrefix.decode(""), VaultPrefix.decode(""));
	}
	
	/**
	 * Ten slots of a 45-slot (five-row) inventory: columns 3 to 7 of the second and third rows.
	 */
	private static List<Integer> slots = Arrays.asList(new Integer[] { 11, 12, 13, 14, 15, 20, 21, 22, 23, 24 });
	
	/**
	 * Each call replaces leaderboardInventory with a new object, so anyone holding the old
	 * reference keeps the old contents.
	 */
	public static void update() {
		
		// The MenuItems constructor is called only for its side effect of setting the static
		// backItem.
		new MenuItems();
		leaderboardInventory = Bukkit.createInventory(null, 45, colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decode(""))));
		
		// slot is the 1-based rank that is shown in the item texts and used to pick the inventory
		// position.
		int slot = 1;
		ArrayList<String> topPlayers = new ArrayList<String>();
		
		try {
			
			// Uses the connection from getSettings when SQL is enabled and the JDBC database
			// connection otherwise.
			PreparedStatement statement = LEconomy.isSqlEnabled()
							? LEconomy.getSettings().getConnection().prepareStatement(VaultPrefix.decode(""))
							: LEconomy.getJdbcDatabase().getConnection().prepareStatement(VaultPrefix.decode(""));
			
			ResultSet set = statement.executeQuery();
							
			while (set.next())
				topPlayers.add(set.getString(VaultPrefix.decode("")));
			
			set.close();
			statement.close();
		} catch (Exception e) { e.printStackTrace(); }
		
		if (!topPlayers.isEmpty()) {

			// There is no broadcast when topPlayer is still null, so the first update after start
			// only records the leader. The name comparison ignores case.
			if (LEconomy.topPlayer != null) {
				if (!LEconomy.topPlayer.equalsIgnoreCase(topPlayers.get(0))) {
					Bukkit.broadcastMessage(EnumMessage.TOP_PLAYER_CHANGED.getMessage().replace(VaultPrefix.decode(""), topPlayers.get(0)));
				}
			}
			
			LEconomy.topPlayer = topPlayers.get(0);
			
			for (String username : topPlayers) {
				
				// Stops after rank 10, because slots has exactly ten entries.
				if (slot > 10) break;
				
				String prefix = VaultPrefix.getPlayerPrefix(username);
				
				String formattedBalance = CurrencyFormat.FORMAT.format(LEconomy.accountCache.getBalance(username).doubleValue());
				
				ItemBuilder itemBuilder = new ItemBuilder(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal()).setOwner(username)
						.setDisplayName(colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decode("")).replace(VaultPrefix.decode(""), String.valueOf(slot)).replace(VaultPrefix.decode(""), 
						username).replace(VaultPrefix.decode(""), prefix)));
				
				for (String lore : LEconomy.instance.getConfig().getStringList(VaultPrefix.decode("")))
					itemBuilder.addLore(colorize(lore.replace(VaultPrefix.decode(""), username).replace(VaultPrefix.decode(""), prefix)
											.replace(VaultPrefix.decode(""), String.valueOf(slot)).replace(VaultPrefix.decode(""), formattedBalance)));
				
				// Rank 1 goes to slots.get(0) = 11 and rank 10 to slots.get(9) = 24. The
				// post-increment moves to the next rank.
				leaderboardInventory.setItem(slots.get(slot++ - 1), itemBuilder.build());
			}
		} else {
			ItemBuilder itemBuilder = new ItemBuilder(Material.BARRIER).setDisplayName(colorize(LEconomy.instance.getConfig().getString(VaultPrefix.decode(""))));
			
			for (String lore : LEconomy.instance.getConfig().getStringList(VaultPrefix.decode("")))
				itemBuilder.addLore(colorize(lore));
			
			// Slot 13 is the centre of the second row.
			leaderboardInventory.setItem(13, itemBuilder.build());
		}
		
		leaderboardInventory.setItem(40,
				new ItemBuilder2(Material.ARROW).setName(LEconomy.instance.getConfig().getString(VaultPrefix.decode("")))
						.setLore((ArrayList<String>) LEconomy.instance.getConfig().getStringList(VaultPrefix.decode(""))).getItem());
	}
}
