/*
 * Keeps accounts in memory keyed by exact player name and writes balance changes through to
 * storage. deposit and withdraw read the current balance and hand the new total to setBalance,
 * which updates the Account and schedules an asynchronous save; createAccount saves synchronously
 * before caching. load and saveAll use the SQL query class when SQL is enabled and the JDBC
 * database object otherwise. The map is a plain HashMap that getAccounts exposes directly.
 */
package br.com.lorsatia.leconomy.utils;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.database.query.AccountQueries;
import br.com.lorsatia.leconomy.objects.Account;

import java.util.HashMap;
import java.util.Map;

public class AccountManager {

    private HashMap<String, Account> accounts;

    public AccountManager() {
        accounts = new HashMap<>();
    }

    public boolean toggle(String playerName) {
        // Flips the flag and returns its new value; an unknown name returns false, the same as a
        // flag turned off. Unlike setToggle, this does not schedule a save.
        if (accounts.containsKey(playerName)) {
            Account account = accounts.get(playerName);
            if (account.isToggle())
                account.setToggle(false);
            else
                account.setToggle(true);
            return account.isToggle();
        }
        return false;
    }

    public boolean setToggle(String playerName, boolean mode) {
        if (accounts.containsKey(playerName)) {
            accounts.get(playerName).setToggle(mode);
            accounts.get(playerName).saveAsync(20L);
            return true;
        }
        return false;
    }

    public boolean hasAccount(String playerName) {
        return accounts.containsKey(playerName);
    }

    public boolean deposit(String playerName, Double amount) {
        // Example: balance 100, deposit 25 gives setBalance(name, 125.0). An unknown name reads a
        // base of 0, but setBalance then returns false, so nothing is stored; withdraw below works
        // the same way with subtraction.
        return setBalance(playerName, getBalance(playerName) + amount);
    }

    public boolean isToggle(String playerName) {
        if (accounts.containsKey(playerName)) {
            return accounts.get(playerName).isToggle();
        }
        return false;
    }

    public Map<String, Account> getAccounts() {
        return accounts;
    }

    public boolean deleteAccount(String playerName) {
        if (accounts.containsKey(playerName)) {
            accounts.get(playerName).delete();
            // The Account's delete runs before the entry leaves the map.
            accounts.remove(playerName);
            return true;
        }
        return false;
    }

    public boolean withdraw(String playerName, Double amount) {
        return setBalance(playerName, getBalance(playerName) - amount);
    }

    public void saveAll() {
        // The SQL branch returns early, so the JDBC path runs only when SQL is off.
        if (LEconomy.isSqlEnabled()) {
            AccountQueries.saveAll();
            return;
        }

        LEconomy.getJdbcDatabase().saveAll();
    }

    public void load() {
        if (LEconomy.isSqlEnabled()) {
            AccountQueries.loadAccounts();
            return;
        }

        LEconomy.getJdbcDatabase().loadAccounts();
    }

    public boolean canAfford(String playerName, Double amount) {
        try {
            // An unknown name makes get return null and the getBalance call throw, and a null
            // amount fails on unboxing; the catch turns both into false. Example: balance 50 and
            // amount 50 gives true.
            if (accounts.get(playerName).getBalance() >= amount)
                return true;
            else
                return false;
        } catch (Exception ignored) {
            return false;
        }
    }

    public Double getBalance(String playerName) {
        try {
            // The same exception path gives 0 for an unknown name.
            return accounts.get(playerName).getBalance();
        } catch (Exception ignored) {
            return 0d;
        }
    }

    public boolean createAccount(String playerName, Double balance, boolean toggle) {
        // An existing name is left untouched and false is returned, so a duplicate never
        // overwrites a balance.
        if (!accounts.containsKey(playerName)) {
            Account account = new Account(playerName, balance, toggle);
            // Saving comes before the put, so if save throws, the account is not cached.
            account.save();
            accounts.put(playerName, account);
            return true;
        }
        return false;
    }

    public boolean setBalance(String playerName, Double balance) {
        if (accounts.containsKey(playerName)) {
            accounts.get(playerName).setBalance(balance);
            accounts.get(playerName).saveAsync(20L);
            return true;
        }

        return false;
    }
}
