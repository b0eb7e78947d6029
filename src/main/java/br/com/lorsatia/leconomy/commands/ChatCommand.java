/*
 * Answers a command with the richest player's name from LEconomy.topPlayer, or with the
 * no-top-player text while that field is still null.
 */
package br.com.lorsatia.leconomy.commands;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        /* The Richest Player Is Known After The First Balance Top Refresh */
        if (LEconomy.topPlayer == null) {
            sender.sendMessage(EnumMessage.NO_TOP_PLAYER.getMessage());
        } else {
            // {player} in the configured text takes the name; returning true in both branches
            // keeps Bukkit from also sending the command's usage.
            sender.sendMessage(EnumMessage.TOP_PLAYER.getMessage().replace("{player}", LEconomy.topPlayer));
        }
        return true;
    }
}
