package com.melmera.container.internal;

/**
 * Underlying native database connection specification (connection pool) wrapper, made by
 * NativeDBConnMgr from the parameters of one configured pool.
 *
 */
public final class NativeDBConnSpec extends NativeProxy {

/**
 * Send an SQL statement that returns no result set to the database of this pool.
 *
 * @param sqlStatement The SQL statement.
 * @return the number of rows affected.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int sendNonSelectSQL(String sqlStatement)
        throws com.melmera.container.ContainerException;

/**
 * Call a stored procedure that returns no result set on the database of this pool.
 *
 * @param spStatement The complete stored procedure statement.
 * @return the number of rows affected.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int sendNonSelectSP(String spStatement)
        throws com.melmera.container.ContainerException;

// Constructor
    public NativeDBConnSpec(long h)
    {
        super(h);
    }
}
