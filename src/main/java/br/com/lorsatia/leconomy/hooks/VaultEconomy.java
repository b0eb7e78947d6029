/*
 * Vault Economy provider backed by the plugin's account cache. Creating an instance registers it
 * with the Bukkit services manager at highest priority, so plugins that ask Vault for an economy
 * receive this one. Every OfflinePlayer and world overload funnels into the player-name version,
 * so balances are global and keyed by name. Bank features are unsupported: hasBankSupport is false
 * and each bank method returns null instead of a response. Deposit and withdraw report SUCCESS or
 * FAILURE from the cache's boolean result.
 */
package br.com.lorsatia.leconomy.hooks;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.enums.EnumMessage;
import br.com.lorsatia.leconomy.utils.CurrencyFormat;

import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;

public class VaultEconomy implements Economy {
    @Override
    public String currencyNamePlural() {
        // Singular and plural currency names come from message entries, not from this class.
        return EnumMessage.CURRENCY_PLURAL.getMessage();
    }

    @Override
    public EconomyResponse bankBalance(String bankName) {
        return null;
    }

    @Override
    public EconomyResponse bankDeposit(String bankName, double amount) {
        return null;
    }

    @Override
    public EconomyResponse bankHas(String bankName, double amount) {
        return null;
    }

    @Override
    public EconomyResponse bankWithdraw(String bankName, double amount) {
        return null;
    }

    @Override
    public String currencyNameSingular() {
        return EnumMessage.CURRENCY_SINGULAR.getMessage();
    }

    @Override
    public EconomyResponse createBank(String name, String player) {
        return null;
    }

    @Override
    public EconomyResponse createBank(String name, OfflinePlayer player) {
        return null;
    }

    @Override
    public EconomyResponse deleteBank(String bankName) {
        return null;
    }

    @Override
    public double getBalance(String playerName) {
        // All balance lookups end here with a name-keyed call into the cache.
        return LEconomy.accountCache.getBalance(playerName);
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return this.getBalance(player.getName());
    }

    @Override
    public double getBalance(String playerName, String world) {
        // The world argument is ignored in this and every other world overload.
        return this.getBalance(playerName);
    }

    @Override
    public double getBalance(OfflinePlayer player, String world) {
        return this.getBalance(player.getName());
    }

    @Override
    public List<String> getBanks() {
        return null;
    }

    @Override
    public boolean hasAccount(String playerName) {
        return LEconomy.accountCache.hasAccount(playerName);
    }

    @Override
    public boolean hasAccount(OfflinePlayer player) {
        return this.hasAccount(player.getName());
    }

    @Override
    public boolean hasAccount(String playerName, String worldName) {
        return this.hasAccount(playerName);
    }

    @Override
    public boolean hasAccount(OfflinePlayer player, String worldName) {
        return this.hasAccount(player.getName());
    }

    @Override
    public String format(double amount) {
        // Uses the shared static pattern from CurrencyFormat; fractionalDigits reports 0
        // independently of that pattern.
        return CurrencyFormat.FORMAT.format(amount);
    }

    @Override
    public int fractionalDigits() {
        // Tells Vault consumers the currency has no fractional digits.
        return 0;
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, double amount) {
        // The cache's withdraw result picks SUCCESS or FAILURE; in both cases the response carries
        // the requested amount, the balance read after the attempt and an empty error message.
        if (LEconomy.accountCache.withdraw(playerName, amount))
            return new EconomyResponse(amount, this.getBalance(playerName), EconomyResponse.ResponseType.SUCCESS, "");
        else
            return new EconomyResponse(amount, this.getBalance(playerName), EconomyResponse.ResponseType.FAILURE, "");
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        return this.withdrawPlayer(player.getName(), amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(String playerName, String worldName, double amount) {
        return this.withdrawPlayer(playerName, amount);
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount) {
        return this.withdrawPlayer(player.getName(), amount);
    }

    @Override
    public boolean createPlayerAccount(String playerName) {
        // Accounts opened through Vault start at 0.0 with the toggle flag set to false.
        return LEconomy.accountCache.createAccount(playerName, 0.0, false);
    }

    @Override
    public boolean createPlayerAccount(OfflinePlayer player) {
        return this.createPlayerAccount(player.getName());
    }

    @Override
    public boolean createPlayerAccount(String playerName, String worldName) {
        return this.createPlayerAccount(playerName);
    }

    @Override
    public boolean createPlayerAccount(OfflinePlayer player, String worldName) {
        return this.createPlayerAccount(player.getName());
    }

    @Override
    public boolean has(String playerName, double amount) {
        // Whether the balance covers the amount is decided entirely by the cache's canAfford.
        return LEconomy.accountCache.canAfford(playerName, amount);
    }

    @Override
    public boolean has(OfflinePlayer player, double amount) {
        return this.has(player.getName(), amount);
    }

    @Override
    public boolean has(String playerName, String worldName, double amount) {
        return this.has(playerName, amount);
    }

    @Override
    public boolean has(OfflinePlayer player, String worldName, double amount) {
        return this.has(player.getName(), amount);
    }

    @Override
    public EconomyResponse depositPlayer(String playerName, double amount) {
        // Same shape as withdrawPlayer: the cache's deposit result decides the response type, and
        // the balance is read afterwards.
        if (LEconomy.accountCache.deposit(playerName, amount))
            return new EconomyResponse(amount, this.getBalance(playerName), EconomyResponse.ResponseType.SUCCESS, "");
        else
            return new EconomyResponse(amount, this.getBalance(playerName), EconomyResponse.ResponseType.FAILURE, "");
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        return this.depositPlayer(player.getName(), amount);
    }

    @Override
    public EconomyResponse depositPlayer(String playerName, String worldName, double amount) {
        return this.depositPlayer(playerName, amount);
    }

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount) {
        return this.depositPlayer(player.getName(), amount);
    }

    @Override
    public String getName() {
        // The provider name reported to Vault is the plugin's own name.
        return LEconomy.instance.getName();
    }


    @Override
    public boolean hasBankSupport() {
        return false;
    }

    @Override
    public EconomyResponse isBankMember(String bankName, String playerName) {
        return null;
    }

    @Override
    public EconomyResponse isBankMember(String bankName, OfflinePlayer player) {
        return null;
    }

    @Override
    public EconomyResponse isBankOwner(String bankName, String playerName) {
        return null;
    }

    @Override
    public EconomyResponse isBankOwner(String bankName, OfflinePlayer player) {
        return null;
    }

    public VaultEconomy() {
        // LEconomy.instance must already be set when this runs, since it is passed as the plugin
        // that owns the registration.
        Bukkit.getServer().getServicesManager().register(Economy.class, this, LEconomy.instance, ServicePriority.Highest);
    }

    @Override
    public boolean isEnabled() {
        // Reports the plugin's own enabled state.
        return LEconomy.instance.isEnabled();
    }
}
