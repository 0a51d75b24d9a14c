package com.melmera.container.internal;

/**
 * Underlying native database class manager wrapper: the tables of the entity classes and the
 * connection pool, stored procedures and update mode of each class. Classes are named by their
 * entity class name.
 *
 */
public final class NativeDBClassMgr {

/**
 * Return the singleton database class manager.
 */
    public static final NativeDBClassMgr getInstance() {
        if (theNativeDBClassMgr == null) {
            theNativeDBClassMgr = new NativeDBClassMgr();
        }
        return theNativeDBClassMgr;
    } // getInstance()

/**
 * Create the tables of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void createTables(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Drop the tables of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void dropTables(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Write the rows of the tables of a class to a file.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void exportTables(String classSpec, String fileName)
        throws com.melmera.container.ContainerException;

/**
 * Read rows written by exportTables back into the tables of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void importTables(String classSpec, String fileName)
        throws com.melmera.container.ContainerException;

/**
 * Lock the tables of a class (shared 0, exclusive 1) for the current transaction.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void lockTables(String classSpec, int lockType)
        throws com.melmera.container.ContainerException;

/**
 * Tell whether the tables of a class exist: none (0), some (1) or all (2).
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native int doTablesExist(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Return the name of the table of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native String getTableName(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Tell whether updates of a class write the modified attributes only.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native boolean getNativeSparseUpdate(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Set whether updates of a class write the modified attributes only.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setNativeSparseUpdate(String classSpec, boolean sparseUpdate)
        throws com.melmera.container.ContainerException;

/**
 * Return the connection pool of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeDBConnSpec getNativeDBConnSpec(String classSpec)
        throws com.melmera.container.ContainerException;

/**
 * Set the connection pool of a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setNativeDBConnSpec(String classSpec, NativeDBConnSpec dbConnSpec)
        throws com.melmera.container.ContainerException;

/**
 * Name the stored procedure that performs one operation (insert 0, remove 1, read 2, update 3)
 * for a class.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setStoredProcedureSpecs(String classSpec, int operation,
            String storedProcName)
        throws com.melmera.container.ContainerException;

// Constructor
    private NativeDBClassMgr()
    {
    }

    private static NativeDBClassMgr theNativeDBClassMgr = null;
}
