/*
 * Admin sub-command that removes the named player's account through the account cache;
 * deleteAccount's boolean result picks the deleted or the not-found message.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;

import org.bukkit.command.CommandSender;

public class DeleteCommand extends SubCommand {

    public DeleteCommand() {
        super("delete", "Deletes a player's account.", "delete <player>", "remove");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Without a player name the bare usage string is sent, with no leading slash or label.
        if (args.length < 2)
            sender.sendMessage(getUsage());
        else if (LEconomy.accountCache.deleteAccount(args[1]))
            sender.sendMessage(EnumMessage.ACCOUNT_DELETED.getMessage().replace("{player}", args[1]));
        else
            sender.sendMessage(EnumMessage.PLAYER_NOT_FOUND.getMessage().replace("{player}", args[1]));
    }
}
