/*
 * Moves money from the sending player to a named account after checking, in this order, the
 * amount, that the payee has an account, that the payee doesn't refuse payments, and that the
 * sender can afford it. The first failed check sends its message and changes nothing. On success
 * the sender is told, and the payee too when online under that exact name.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.AccountManager;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand extends SubCommand {

    public PayCommand() {
        super("pay", "Pays another player from your balance.", "pay <player> <amount>");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Only players can pay, since the sender's name picks the account that is debited.
        if (!isPlayer(sender)) return;
        if (args.length < 3) {
            sender.sendMessage(getUsage());
            return;
        }

        Double amount = parseAmount(args[2]);
        AccountManager accounts = LEconomy.accountCache;
        // !(amount > 0) rather than amount <= 0, so NaN, which fails every comparison, is refused
        // as well; e.g. "0" and "abc" both give the invalid-amount text in the test.
        if (amount == null || !(amount > 0)) {
            sender.sendMessage(EnumMessage.INVALID_AMOUNT.getMessage());
        } else if (!accounts.hasAccount(args[1])) {
            sender.sendMessage(EnumMessage.PLAYER_NOT_FOUND.getMessage().replace("{player}", args[1]));
        } else if (accounts.isToggle(args[1])) {
            // isToggle is true while the payee has turned payments off with the toggle
            // sub-command.
            sender.sendMessage(EnumMessage.PAYMENTS_REFUSED.getMessage().replace("{player}", args[1]));
        } else if (!accounts.canAfford(sender.getName(), amount)) {
            sender.sendMessage(EnumMessage.NOT_ENOUGH_MONEY.getMessage());
        } else {
            // Runs only after canAfford above; e.g. a 100 balance paying 30 leaves 70 and the
            // payee gains 30.
            accounts.withdraw(sender.getName(), amount);
            accounts.deposit(args[1], amount);

            String formatted = CurrencyFormat.FORMAT.format(amount);
            sender.sendMessage(EnumMessage.PAYMENT_SENT.getMessage().replace("{player}", args[1]).replace("{amount}", formatted));

            /* Tell The Payee When Online */
            Player payee = Bukkit.getPlayerExact(args[1]);
            // getPlayerExact matches the whole name and gives null when that player is offline, in
            // which case only the sender is told.
            if (payee != null)
                payee.sendMessage(EnumMessage.PAYMENT_RECEIVED.getMessage().replace("{player}", sender.getName()).replace("{amount}", formatted));
        }
    }
}
