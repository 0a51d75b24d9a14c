/*
 * Stand-in for the object cache's native engine (ps-jni-vc-v9_13): a database connection pool
 * (NativeDBConnSpec), kept through JDBC with MariaDB Connector/J.
 */
package com.melmera.container.internal.engine;

import com.melmera.container.ContainerException;
import com.melmera.container.admin.DBConnParam;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The connections of one configured pool. The database name is either a plain name, on the
 * configured server, or a list of KEY=value; pairs (SERVER, DATABASE, USER, PASSWORD, PORT) as the
 * MySQL configuration writes it.
 */
final class Pool {

    private static final String DEFAULT_PORT = "3306";

    private final String url;
    private final String user;
    private final String password;
    private final LinkedList idle = new LinkedList();

    Pool(DBConnParam param) {
        Map parts = new HashMap();
        String name = param.getDatabaseName();
        if (name.indexOf('=') != -1) {
            String[] pairs = name.split(";");
            for (int i = 0; i < pairs.length; i++) {
                int eq = pairs[i].indexOf('=');
                if (eq > 0) {
                    parts.put(pairs[i].substring(0, eq).trim().toUpperCase(), pairs[i].substring(eq + 1).trim());
                }
            }
        } else {
            parts.put("DATABASE", name);
        }
        String host = param.getServerName().length() > 0 ? param.getServerName() : (String) parts.get("SERVER");
        if (host == null || host.length() == 0) {
            host = "localhost";
        }
        String port = parts.containsKey("PORT") ? (String) parts.get("PORT") : DEFAULT_PORT;
        url = "jdbc:mariadb://" + host + ":" + port + "/" + parts.get("DATABASE")
            + "?createDatabaseIfNotExist=true";
        user = param.getUserName().length() > 0 ? param.getUserName() : (String) parts.get("USER");
        password = parts.containsKey("PASSWORD") && param.getPassword().length() == 0
            ? (String) parts.get("PASSWORD") : param.getPassword();
    }

    synchronized Connection acquire() throws ContainerException {
        while (!idle.isEmpty()) {
            Connection c = (Connection) idle.removeFirst();
            try {
                if (c.isValid(2)) {
                    return c;
                }
                c.close();
            } catch (SQLException e) {
                // a broken connection is dropped; the next one is tried
            }
        }
        try {
            return DriverManager.getConnection(url, user, password);
        } catch (SQLException e) {
            throw Engine.failure(e);
        }
    }

    synchronized void release(Connection c) {
        try {
            if (!c.getAutoCommit()) {
                c.rollback();
                c.setAutoCommit(true);
            }
            idle.addLast(c);
        } catch (SQLException e) {
            try {
                c.close();
            } catch (SQLException ignore) {
                // already broken
            }
        }
    }

    synchronized void close() {
        while (!idle.isEmpty()) {
            try {
                ((Connection) idle.removeFirst()).close();
            } catch (SQLException ignore) {
                // closing anyway
            }
        }
    }
}
