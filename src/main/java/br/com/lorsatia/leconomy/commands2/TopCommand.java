/*
 * Opens the one shared leaderboard inventory, which BalanceTopMenu.update fills, for a player
 * sender; every player views that same instance.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.gui.items.BalanceTopMenu;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TopCommand extends SubCommand {

    public TopCommand() {
        super("top", "Opens the richest players menu.", "top");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (isPlayer(sender))
            ((Player) sender).openInventory(BalanceTopMenu.leaderboardInventory);
    }
}
