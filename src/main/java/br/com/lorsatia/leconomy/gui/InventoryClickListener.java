/*
 * Stops players from moving items in the leaderboard menu and closes that menu when they click
 * slot 40. The menu is recognised by comparing inventory titles with the inventory that
 * BalanceTopMenu builds.
 */
package br.com.lorsatia.leconomy.gui;

import br.com.lorsatia.leconomy.gui.items.BalanceTopMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryClickListener implements Listener {
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		
		// The check goes by title, so any other inventory that shares this title is also locked.
		if (event.getInventory() == null) return;
		
		if (!event.getInventory().getName().equals(BalanceTopMenu.leaderboardInventory.getName())) return;
		// The click is cancelled before the player check, so a click by anything else is blocked
		// too.
		event.setCancelled(true);
		
		if (!(event.getWhoClicked() instanceof Player)) return;
		Player player = (Player) event.getWhoClicked();
		
		// Resends the inventory to the client so that a cancelled click leaves no moved item
		// showing there.
		player.updateInventory();
		
		if (event.getClickedInventory() == null) return;
		if (!event.getClickedInventory().getName().equals(BalanceTopMenu.leaderboardInventory.getName())) return;
		
		// Slot 40 holds the arrow item that BalanceTopMenu.update places.
		if (event.getSlot() == 40) player.closeInventory();
	}
}
