/*
 * Base for sub-commands: each subclass supplies execute, while the base holds a name, description,
 * usage text and alias list, and offers two guards a subclass can call before acting. isPlayer
 * sends the players-only message itself when it fails, so a caller only needs to return on false.
 * parseAmount turns a number argument into a Double, or null if it cannot. Each instance builds
 * its own CurrencyFormat at construction.
 */
package br.com.lorsatia.leconomy.commands2;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;

public abstract class SubCommand {

    private String name, description, usage;
    private List<String> aliases;

    public CurrencyFormat currencyFormat;

    public SubCommand(String name, String description, String usage, String... aliases) {
        this.name = name;
        this.description = description;
        this.usage = usage;
        // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to
        // getAliases() throws until setAliases replaces it; with no aliases passed the list is
        // empty, not null.
        this.aliases = Arrays.asList(aliases);

        this.currencyFormat = new CurrencyFormat();
    }

    public abstract void execute(CommandSender sender, String[] args);

    /* Tells The Console This Sub-Command Is For Players Only */
    public boolean isPlayer(CommandSender sender) {
        if (sender instanceof Player) return true;
        sender.sendMessage(EnumMessage.PLAYERS_ONLY.getMessage());
        return false;
    }

    /* Null When The Text Is Not A Number */
    public Double parseAmount(String text) {
        try {
            // Double.valueOf also accepts forms such as "1e3", "NaN" and "Infinity"; a null text
            // throws NullPointerException, which this catch does not handle.
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getUsage() {
        return usage;
    }

    public List<String> getAliases() {
        return aliases;
    }
}
