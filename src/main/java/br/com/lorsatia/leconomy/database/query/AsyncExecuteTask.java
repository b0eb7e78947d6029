/*
 * Runs one SQL string with PreparedStatement.execute on a Bukkit async worker, using the
 * connection stored in the given DatabaseConnection. An SQLException is only printed.
 */
package br.com.lorsatia.leconomy.database.query;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.scheduler.BukkitRunnable;

public class AsyncExecuteTask extends BukkitRunnable {

    public final DatabaseConnection databaseConnection;
    public final String sql;
    public AsyncExecuteTask(DatabaseConnection databaseConnection, String sql) {
        this.databaseConnection = databaseConnection;
        this.sql = sql;
    }

    @Override
    public void run() {
        try {
            // The connection is read when the task runs, not when it is built, so it reflects
            // whatever connect last stored.
            PreparedStatement statement = DatabaseConnection.connectionOf(databaseConnection).prepareStatement(sql);
            statement.execute();
            statement.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
