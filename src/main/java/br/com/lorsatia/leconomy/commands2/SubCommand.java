package br.com.lorsatia.leconomy.commands2;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

import br.com.lorsatia.leconomy.utils.CurrencyFormat;

public abstract class SubCommand {

    private String name, description, usage;
    private List<String> aliases;

    public CurrencyFormat currencyFormat;

    public SubCommand(String name, String description, String usage, String... aliases) {
        this.name = name;
        this.description = description;
        this.usage = usage;
        this.aliases = Arrays.asList(aliases);

        this.currencyFormat = new CurrencyFormat();
    }

    public abstract void execute(CommandSender sender, String[] args);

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
