/*
 * Flips whether the sending player refuses payments; the boolean from the cache's toggle picks the
 * enabled or disabled message, and PayCommand reads the same flag through isToggle.
 */
package br.com.lorsatia.leconomy.commands2;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;

import org.bukkit.command.CommandSender;

public class ToggleCommand extends SubCommand {

    public ToggleCommand() {
        super("toggle", "Refuses payments, or takes them again.", "toggle");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        // Console senders are stopped, since the flag belongs to the sender's own account.
        if (!isPlayer(sender)) return;
        /* True When The Player Now Refuses Payments */
        if (LEconomy.accountCache.toggle(sender.getName()))
            sender.sendMessage(EnumMessage.TOGGLE_ENABLED.getMessage());
        else
            sender.sendMessage(EnumMessage.TOGGLE_DISABLED.getMessage());
    }
}
