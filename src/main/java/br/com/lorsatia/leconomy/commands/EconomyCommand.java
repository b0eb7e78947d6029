/*
 * Routes the economy command to one of six sub-commands, chosen by the first argument matched
 * case-insensitively against each sub-command's name and aliases. With no argument it runs balance
 * for the sender; with an unknown one it lists every sub-command. Set and delete also need the
 * permission given to the constructor. The sub-command always gets the whole argument array, so
 * args[0] is its own name.
 */
package br.com.lorsatia.leconomy.commands;

import br.com.lorsatia.leconomy.commands2.BalanceCommand;
import br.com.lorsatia.leconomy.commands2.DeleteCommand;
import br.com.lorsatia.leconomy.commands2.PayCommand;
import br.com.lorsatia.leconomy.commands2.SetCommand;
import br.com.lorsatia.leconomy.commands2.SubCommand;
import br.com.lorsatia.leconomy.commands2.ToggleCommand;
import br.com.lorsatia.leconomy.commands2.TopCommand;
import br.com.lorsatia.leconomy.enums.EnumMessage;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class EconomyCommand implements CommandExecutor {

    /**
     * Checked with hasPermission only for the entries of adminCommands.
     */
    private final String permission;
    private final SubCommand balanceCommand = new BalanceCommand();
    /* Sub-Commands That Need The Admin Permission */
    private final List<SubCommand> adminCommands = Arrays.asList(new SetCommand(), new DeleteCommand());
    /**
     * Order matters: find returns the first match and the help lists entries in this order. The
     * last two are the same instances held in adminCommands, so adminCommands.contains finds them.
     */
    private final List<SubCommand> subCommands = Arrays.asList(balanceCommand, new PayCommand(), new ToggleCommand(), new TopCommand(),
            adminCommands.get(0), adminCommands.get(1));

    public EconomyCommand(String permission) {
        this.permission = permission;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        /* No Argument Shows The Sender's Own Balance */
        SubCommand subCommand = args.length == 0 ? balanceCommand : find(args[0]);

        // Unknown first argument: one help line per sub-command, six in all, e.g. "/money pay
        // <player> <amount> - Pays another player from your balance." when the label is money.
        if (subCommand == null) {
            for (SubCommand each : subCommands)
                sender.sendMessage("/" + label + " " + each.getUsage() + " - " + each.getDescription());
        } else if (adminCommands.contains(subCommand) && !sender.hasPermission(permission)) {
            // Only set and delete are gated here; the others run for any sender and make their own
            // player checks.
            sender.sendMessage(EnumMessage.NO_PERMISSION.getMessage());
        } else {
            // args goes through unchanged, so sub-commands read the player at args[1] and amounts
            // at args[2].
            subCommand.execute(sender, args);
        }
        return true;
    }

    /**
     * First sub-command whose name or any alias equals name, ignoring case, or null; e.g. "BAL"
     * finds balance through its alias bal.
     */
    private SubCommand find(String name) {
        for (SubCommand subCommand : subCommands) {
            if (subCommand.getName().equalsIgnoreCase(name)) return subCommand;
            for (String alias : subCommand.getAliases())
                if (alias.equalsIgnoreCase(name)) return subCommand;
        }
        return null;
    }
}
