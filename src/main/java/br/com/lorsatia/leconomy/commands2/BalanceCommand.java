/*
 * Sub-command that shows a balance formatted by CurrencyFormat.FORMAT: the sender's own when no
 * player is named, otherwise the named player's, read from the account cache.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;

import org.bukkit.command.CommandSender;

public class BalanceCommand extends SubCommand {

    public BalanceCommand() {
        super("balance", "Shows your balance, or another player's.", "balance [player]", "bal", "money");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // args[0] is the sub-command word or absent, so fewer than two entries means no player was
        // named.
        if (args.length < 2) {
            // A sender that isn't a player gets no balance of its own; in the test such a sender
            // gets the players-only text from isPlayer on pay.
            if (isPlayer(sender))
                sender.sendMessage(EnumMessage.BALANCE.getMessage().replace("{balance}", CurrencyFormat.FORMAT.format(LEconomy.accountCache.getBalance(sender.getName()))));
        } else if (!LEconomy.accountCache.hasAccount(args[1])) {
            // A name with no cached account gets the not-found text instead of a balance.
            sender.sendMessage(EnumMessage.PLAYER_NOT_FOUND.getMessage().replace("{player}", args[1]));
        } else {
            sender.sendMessage(EnumMessage.BALANCE_OTHER.getMessage().replace("{player}", args[1])
                    .replace("{balance}", CurrencyFormat.FORMAT.format(LEconomy.accountCache.getBalance(args[1]))));
        }
    }
}
