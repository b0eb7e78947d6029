/*
 * Holds the connection settings and a single JDBC Connection. connect builds a URL from host, port
 * and database between decode segments, opens it through DriverManager, and then runs one
 * statement built around LEconomy.databaseName. executeAsync and updateAsync schedule tasks on
 * LEconomy.instance, and those tasks read the stored connection through connectionOf. connect must
 * therefore have succeeded before either async method is used.
 */
package br.com.lorsatia.leconomy.database.query;

import br.com.lorsatia.leconomy.LEconomy;
import br.com.lorsatia.leconomy.hooks.VaultPrefix;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DatabaseConnection {
    private int port;
    private String database;
    private String user;
    private String host;

    private Connection connection;

    public int getPort() {
        return port;
    }

    private String password;

    public DatabaseConnection(String host, String user, String password, String database, int port) {
        setHost(host);
        setUser(user);
        setPassword(password);
        setDatabase(database);
        setPort(port);
    }

    public String getPassword() {
        return password;
    }

    public Connection connect() {

        try {
            // The connection is stored before the follow-up statement runs, so if that statement
            // fails, the field keeps the open connection even though null is returned.
            setConnection(DriverManager.getConnection(AccountQueries.decode("")+host+ VaultPrefix.decode("")+port+AccountQueries.decode("")+database+VaultPrefix.decode(""), user, password));
            getConnection().prepareStatement(AccountQueries.decode("")+LEconomy.databaseName+VaultPrefix.decode("")).execute();
            return connection;
        } catch (SQLException e) {
            e.printStackTrace();
            // Callers get null on any SQLException and must check for it.
            return null;
        }
    }

    public void executeAsync(String sql) {
        // Returns at once. Separate calls share one Connection and may run concurrently, in no
        // fixed order.
        new AsyncExecuteTask(this, sql).runTaskAsynchronously(LEconomy.instance);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public void updateAsync(String sql) {
        new AsyncUpdateTask(this, sql).runTaskAsynchronously(LEconomy.instance);
    }

    public void close() {
        try {
            // Returns early when connect never ran or the connection is already closed, so
            // repeated calls are harmless.
            if (connection == null || connection.isClosed()) return;
            connection.close();
        } catch (SQLException e) {
            // Failures while closing are ignored.
            return;
        }
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getUser() {
        return user;
    }

    public String getDatabase() {
        return database;
    }

    /**
     * Reads the private field directly; this is how the async tasks obtain the connection.
     */
    public static Connection connectionOf(br.com.lorsatia.leconomy.database.query.DatabaseConnection databaseConnection) {
        return databaseConnection.connection;
    }

}
