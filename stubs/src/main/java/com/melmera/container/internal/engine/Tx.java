/*
 * Stand-in for the object cache's native engine (ps-jni-vc-v9_13): a transaction (the object
 * behind a NativeTransaction handle), kept as one JDBC transaction per connection pool.
 */
package com.melmera.container.internal.engine;

import com.melmera.container.ContainerException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A transaction: its nesting depth, its write timing (1 immediate, 2 on commit, 4 never), its
 * database connections and the instances it changed, created and removed.
 */
final class Tx {

    static final int IMMEDIATE = 1, ON_COMMIT = 2, NEVER = 4;

    final long handle;
    final int writeTiming;
    int nesting = 1;
    final Map connections = new HashMap();
    final Set touched = new LinkedHashSet();
    final List created = new ArrayList();
    final List removed = new ArrayList();

    Tx(long handle, int writeTiming) {
        this.handle = handle;
        this.writeTiming = writeTiming;
    }

    Connection connection(Pool pool) throws ContainerException {
        Connection c = (Connection) connections.get(pool);
        if (c == null) {
            c = pool.acquire();
            try {
                c.setAutoCommit(false);
            } catch (SQLException e) {
                pool.release(c);
                throw Engine.failure(e);
            }
            connections.put(pool, c);
        }
        return c;
    }

    /** Ends the database side: commits or rolls back every connection and hands it back. */
    void end(boolean commit) throws ContainerException {
        SQLException failure = null;
        for (Iterator it = connections.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            Connection c = (Connection) e.getValue();
            try {
                if (commit && failure == null) {
                    c.commit();
                } else {
                    c.rollback();
                }
            } catch (SQLException ex) {
                failure = ex;
            }
            ((Pool) e.getKey()).release(c);
        }
        connections.clear();
        if (failure != null) {
            throw Engine.failure(failure);
        }
    }
}
