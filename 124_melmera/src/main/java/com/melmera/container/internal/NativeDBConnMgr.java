package com.melmera.container.internal;

import com.melmera.container.admin.DBConnParam;

/**
 * Underlying native database connection manager wrapper.
 *
 */
public final class NativeDBConnMgr {

/**
 * Return the singleton connection manager.
 */
    public static final NativeDBConnMgr getInstance() {
        if (theNativeDBConnMgr == null) {
            theNativeDBConnMgr = new NativeDBConnMgr();
        }
        return theNativeDBConnMgr;
    } // getInstance()

/**
 * Make a connection pool from the given connection parameters.
 *
 * @param connParam The parameters of the pool and of its database.
 * @return the connection specification of the new pool.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeDBConnSpec makeDBConnSpec(DBConnParam connParam)
        throws com.melmera.container.ContainerException;

// Constructor
    private NativeDBConnMgr()
    {
    }

    private static NativeDBConnMgr theNativeDBConnMgr = null;
}
