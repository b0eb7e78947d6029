// Stand-in for the host's Vault API, written for LEconomy: only the members it calls.
package net.milkbowl.vault.economy;

import java.util.List;

import org.bukkit.OfflinePlayer;

/** What an economy plug-in offers the others, through the services manager. */
public interface Economy {
    String currencyNamePlural();
    EconomyResponse bankBalance(String bankName);
    EconomyResponse bankDeposit(String bankName, double amount);
    EconomyResponse bankHas(String bankName, double amount);
    EconomyResponse bankWithdraw(String bankName, double amount);
    String currencyNameSingular();
    EconomyResponse createBank(String name, String player);
    EconomyResponse createBank(String name, OfflinePlayer player);
    EconomyResponse deleteBank(String bankName);
    double getBalance(String playerName);
    double getBalance(OfflinePlayer player);
    double getBalance(String playerName, String world);
    double getBalance(OfflinePlayer player, String world);
    List<String> getBanks();
    boolean hasAccount(String playerName);
    boolean hasAccount(OfflinePlayer player);
    boolean hasAccount(String playerName, String worldName);
    boolean hasAccount(OfflinePlayer player, String worldName);
    String format(double amount);
    int fractionalDigits();
    EconomyResponse withdrawPlayer(String playerName, double amount);
    EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
    EconomyResponse withdrawPlayer(String playerName, String worldName, double amount);
    EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount);
    boolean createPlayerAccount(String playerName);
    boolean createPlayerAccount(OfflinePlayer player);
    boolean createPlayerAccount(String playerName, String worldName);
    boolean createPlayerAccount(OfflinePlayer player, String worldName);
    boolean has(String playerName, double amount);
    boolean has(OfflinePlayer player, double amount);
    boolean has(String playerName, String worldName, double amount);
    boolean has(OfflinePlayer player, String worldName, double amount);
    EconomyResponse depositPlayer(String playerName, double amount);
    EconomyResponse depositPlayer(OfflinePlayer player, double amount);
    EconomyResponse depositPlayer(String playerName, String worldName, double amount);
    EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount);
    String getName();
    boolean hasBankSupport();
    EconomyResponse isBankMember(String bankName, String playerName);
    EconomyResponse isBankMember(String bankName, OfflinePlayer player);
    EconomyResponse isBankOwner(String bankName, String playerName);
    EconomyResponse isBankOwner(String bankName, OfflinePlayer player);
    boolean isEnabled();
}
