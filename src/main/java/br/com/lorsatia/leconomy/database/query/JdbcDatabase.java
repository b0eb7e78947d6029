/*
 * Keeps its own account store as an instance, using a Connection opened in the constructor after
 * loading a driver class by name. The URL is a decoded prefix followed by the database argument.
 * Statement texts come entirely from decode calls, with no table name spliced in. setup runs one
 * statement through a shared Statement. saveAll and saveAccount follow the same
 * exists-then-insert-or-update flow as AccountQueries, and loadAccounts fills
 * LEconomy.accountCache. Reads rethrow as IllegalStateException, while writes print the error and
 * return.
 */
package br.com.lorsatia.leconomy.database.query;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.objects.Account;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class JdbcDatabase {

    /**
     * Both resources are final and are opened only in the constructor; nothing in this class
     * closes them.
     */
    private final Connection connection;
    private final Statement sqlStatement;

    public JdbcDatabase(String database) throws SQLException, ClassNotFoundException {
        // Loading the driver class registers it before DriverManager is asked. A missing class or
        // a failed connection propagates out of the constructor.
        Class.forName(VaultPrefix.decode(""));
        connection = DriverManager.getConnection(AccountQueries.decode("")+database);
        // This one Statement is reused by setup; every other method prepares its own statement.
        sqlStatement = connection.createStatement();
    }

    public void insert(String name, double balance, boolean toggle) {
        try {
            PreparedStatement statement = connection.prepareStatement(VaultPrefix.decode(""));
            statement.setString(1, name);
            statement.setDouble(2, balance);
            // The toggle is stored as the integer 1 or 0.
            statement.setInt(3, (toggle ? 1 : 0));
            statement.execute();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void loadAccounts() {

        try {
            // AccountQueries.decode keys off its caller, so calls from here use this class's and
            // this method's names, not AccountQueries'.
            PreparedStatement stmt = connection.prepareStatement(AccountQueries.decode(""));

            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                try {
                    // A row that throws or yields null is skipped, and a later row with the same
                    // name overwrites the earlier entry.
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


    public void setup() {
        try {
            // A setup failure is only printed, and later queries then fail on their own.
            sqlStatement.execute(VaultPrefix.decode(""));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void saveAccount(String name, double balance, boolean toggle) {
        // Two round trips per save. If accountExists throws, nothing is written.
        if (!accountExists(name)) {
            insert(name, balance, toggle);
        } else {
            update(name, balance, toggle);
        }
    }

    public void saveAll() {
        for (Account account : LEconomy.accountCache.getAccounts().values()) {
            saveAccount(account.getName(), account.getBalance(), account.isToggle());
        }
    }

    public double getBalance(String name) {
        // Stays 0 when no row matches; if several match, the last row read wins.
        double balance = 0;
        try {
            PreparedStatement statement = connection.prepareStatement(VaultPrefix.decode(""));
            statement.setString(1, name);
            ResultSet rs = statement.executeQuery();
            while (rs.next()) {
            balance = rs.getDouble(AccountQueries.decode(""));
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return balance;
    }

    public void deleteAccount(String name) {
        try {
            PreparedStatement stmt = connection.prepareStatement(VaultPrefix.decode(""));
            stmt.setString(1, name);
            stmt.execute();
            stmt.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(String name, double balance, boolean toggle) {
        try {
            PreparedStatement statement = connection.prepareStatement(AccountQueries.decode(""));
            // Balance is parameter 1, toggle 2 and the name 3, unlike insert's order. The indices
            // must match the placeholders in the statement text.
            statement.setString(3, name);
            statement.setDouble(1, balance);
            statement.setInt(2, (toggle ? 1 : 0));
            statement.execute();
            statement.close();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean accountExists(String username) {
        boolean exists = false;
        try {
            PreparedStatement statement = connection.prepareStatement(AccountQueries.decode(""));
            statement.setString(1, username);
            ResultSet rs = statement.executeQuery();
            // One row is enough to set exists, and further rows leave it true.
            while (rs.next()) {
                exists = true;
            }
            rs.close();
            statement.close();

        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return exists;
    }

    public Connection getConnection() {
        return connection;
    }
}
