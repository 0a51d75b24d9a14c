package com.melmera.container.internal;

/**
 * Underlying native transaction manager wrapper. A transaction belongs to the calling thread; it
 * can be detached from one thread and attached again, to the same thread or another.
 *
 */
public final class NativeTransactionMgr {

/**
 * Return the singleton transaction manager.
 */
    public static final NativeTransactionMgr getInstance() {
        if (theNativeTransactionMgr == null) {
            theNativeTransactionMgr = new NativeTransactionMgr();
        }
        return theNativeTransactionMgr;
    } // getInstance()

/**
 * Begin a transaction on the calling thread with the server's default modes. Begun inside an
 * active transaction, it nests in it.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void begin()
        throws com.melmera.container.ContainerException;

/**
 * Begin a transaction on the calling thread with the given modes (the write timing, or'ed with
 * the lock-upon-read flag).
 *
 * @param mode The transaction modes.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void beginWithMode(int mode)
        throws com.melmera.container.ContainerException;

/**
 * Commit the transaction of the calling thread.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void commit()
        throws com.melmera.container.ContainerException;

/**
 * Roll back the transaction of the calling thread.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void rollback()
        throws com.melmera.container.ContainerException;

/**
 * Write the changes made so far in the transaction of the calling thread to the database, without
 * ending the transaction.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void write()
        throws com.melmera.container.ContainerException;

/**
 * Return how deeply transactions are nested on the calling thread.
 *
 * @return 0 when no transaction is active, 1 for a top-level transaction, more when nested.
 * @throws ContainerException if operation failed at native level.
 */
    public final native int getNestingCount()
        throws com.melmera.container.ContainerException;

/**
 * Return the transaction of the calling thread, leaving it attached.
 *
 * @return the transaction, or null if none is active.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeTransaction getNativeTransaction()
        throws com.melmera.container.ContainerException;

/**
 * Detach the transaction of the calling thread. The thread then has no transaction until one is
 * begun or attached.
 *
 * @return the detached transaction, or null if none was active.
 * @throws ContainerException if operation failed at native level.
 */
    public final native NativeTransaction detachNativeTransaction()
        throws com.melmera.container.ContainerException;

/**
 * Attach a transaction to the calling thread.
 *
 * @param transaction The transaction; null leaves the thread without transaction.
 * @param waitTime How long to wait, in milliseconds, while another thread holds the transaction.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void attachNativeTransaction(NativeTransaction transaction, int waitTime)
        throws com.melmera.container.ContainerException;

// Constructor
    private NativeTransactionMgr()
    {
    }

    private static NativeTransactionMgr theNativeTransactionMgr = null;
}
