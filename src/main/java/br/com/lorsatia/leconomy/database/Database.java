/*
 * Declares a database contract: connection settings accessors, connect and reconnect, open and
 * connected checks, and ways to run raw SQL text or obtain a Statement.
 */
package br.com.lorsatia.leconomy.database;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public interface Database {

    ResultSet executeQuery(String query);

    Connection getConnection();
    String getName();
    String getPassword();
    String getHost();
    String connect();
    String getUser();

    boolean isConnected();
    Statement createStatement();

    int getPort();

    boolean isOpen();
    boolean reconnect();
    boolean execute(String sql);
}
