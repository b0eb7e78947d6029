/*
 * Stores accounts through static calls on the connection from LEconomy.getSettings(), with
 * LEconomy.databaseName spliced into each statement's text between two decode results. saveAll
 * walks LEconomy.accountCache and passes every entry to saveAccount. saveAccount asks
 * accountExists first and then inserts or updates, so each save costs two round trips.
 * loadAccounts fills the same cache from the result rows. Reads wrap SQLException in
 * IllegalStateException, while writes only print the trace and return normally.
 */
package br.com.lorsatia.leconomy.database.query;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.objects.Account;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AccountQueries {
    public static boolean accountExists(String name) {
        boolean exists = false;
        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(VaultPrefix.decode("")+LEconomy.databaseName+decode(""));
            stmt.setString(1, name);
            ResultSet rs = stmt.executeQuery();
            // A single row is enough to set exists, and further rows leave it true.
            while (rs.next()) {
                exists = true;
            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            // The unchecked exception also escapes saveAccount, so a failed lookup aborts that
            // save before anything is written.
            throw new IllegalStateException(e);
        }
        return exists;
    }

    public static void saveAccount(String name, double balance, boolean toggle) {
        if (!accountExists(name)) {
            insertAccount(name, balance, toggle);
        } else {
            updateAccount(name, balance, toggle);
        }
    }

    public static void insertAccount(String name, double balance, boolean toggle) {
        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(decode("")+LEconomy.databaseName+VaultPrefix.decode(""));
            stmt.setString(1, name);
            stmt.setDouble(2, balance);
            // The toggle is stored as the integer 1 or 0.
            stmt.setInt(3, (toggle ? 1 : 0));
            stmt.execute();
            stmt.close();

        } catch (SQLException e) {
            // The failure is swallowed, so callers such as saveAccount return normally even when
            // nothing was written.
            e.printStackTrace();
        }
    }

    public static double getBalance(String name) {
        // Stays 0 when no row matches the name; if several rows match, the last one read wins.
        double balance = 0;
        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(decode("")+LEconomy.databaseName+VaultPrefix.decode(""));
            stmt.setString(1, name);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                balance = rs.getDouble(decode(""));
            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return balance;
    }

    public static void deleteAccount(String name) {
        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(decode("")+LEconomy.databaseName+VaultPrefix.decode(""));
            stmt.setString(1, name);
            stmt.execute();
            stmt.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateAccount(String name, double balance, boolean toggle) {
        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(VaultPrefix.decode("")+LEconomy.databaseName+decode(""));
            // Parameter order differs from insertAccount: balance is 1, toggle 2 and the name 3,
            // and these indices must match the placeholders in the statement text.
            stmt.setString(3, name);
            stmt.setDouble(1, balance);
            stmt.setInt(2, (toggle ? 1 : 0));
            stmt.execute();
            stmt.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void saveAll() {
        for (Account account : LEconomy.accountCache.getAccounts().values()) {
            saveAccount(account.getName(), account.getBalance(), account.isToggle());
        }
    }

    public static void loadAccounts() {

        try {
            PreparedStatement stmt = LEconomy.getSettings().getConnection().prepareStatement(VaultPrefix.decode("")+LEconomy.databaseName+decode(""));

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                // The per-row try lets one bad row be skipped while the rest still load, and a
                // null from Account.valueOf is skipped too. Keying by getName means a later row
                // with the same name replaces the earlier one.
                try {
                    Account account = Account.valueOf(rs);
                    if (account != null) {
                        LEconomy.accountCache.getAccounts().put(account.getName(), account);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            rs.close();
            stmt.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the input against the calling method's and class's names, two alternating masks
    public static String decode(String args) {
        // Frame 1 of a fresh stack trace is the method that called decode. The key, and with it
        // the output, therefore changes if the calling method or class is renamed or the call is
        // moved.
        StackTraceElement caller = new RuntimeException().getStackTrace()[1];
        String key = new StringBuffer(caller.getMethodName()).append(caller.getClassName()).toString();
        int keyEnd = key.length() - 1;
        int unusedMask = (3 ^ 5) << 4 ^ 1 << 1;
        int length = args.length();
        char[] c = new char[length];
        int oddMask = 1 << 3 ^ 5;
        int evenMask = 4 << 4 ^ 3 << 1;
        // Input and key are both walked from their last character backwards, and the key wraps to
        // its end when it runs out.
        int keyIndex = keyEnd;
        int index = length - 1;
        while (index >= 0) {
            // Each pair of positions shares one key character, with evenMask on the higher index
            // and oddMask on the lower. Example: with input length 3 and key length 2, indices 2
            // and 1 use key[1] and index 0 uses key[0].
            c[index] = (char) (evenMask ^ (args.charAt(index) ^ key.charAt(keyIndex)));
            index--;
            // With odd-length input the loop ends here, right after an evenMask character.
            if (index < 0) break;
            c[index] = (char) (oddMask ^ (args.charAt(index) ^ key.charAt(keyIndex)));
            index--;
            keyIndex--;
            if (keyIndex < 0) keyIndex = keyEnd;
        }
        return new String(c);
    }

}
