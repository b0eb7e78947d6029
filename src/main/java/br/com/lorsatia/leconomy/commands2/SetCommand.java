/*
 * Admin sub-command that overwrites a named account's balance with a non-negative amount;
 * setBalance's boolean result picks the success or the not-found message.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;

import org.bukkit.command.CommandSender;

public class SetCommand extends SubCommand {

    public SetCommand() {
        super("set", "Sets a player's balance.", "set <player> <amount>");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        if (args.length < 3) {
            sender.sendMessage(getUsage());
            return;
        }

        Double amount = parseAmount(args[2]);
        // Zero is allowed here, unlike pay, and !(amount >= 0) also refuses NaN; so "-1" gives the
        // invalid-amount text and "0" sets a zero balance.
        if (amount == null || !(amount >= 0)) {
            sender.sendMessage(EnumMessage.INVALID_AMOUNT.getMessage());
        } else if (!LEconomy.accountCache.setBalance(args[1], amount)) {
            // A false result from setBalance is reported as an unknown player.
            sender.sendMessage(EnumMessage.PLAYER_NOT_FOUND.getMessage().replace("{player}", args[1]));
        } else {
            sender.sendMessage(EnumMessage.BALANCE_SET.getMessage().replace("{player}", args[1]).replace("{balance}", CurrencyFormat.FORMAT.format(amount)));
        }
    }
}
