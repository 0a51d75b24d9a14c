package com.melmera.container.internal;

/**
 * Underlying native transaction handle wrapper. A transaction is begun, detached, attached and
 * ended through NativeTransactionMgr; this wrapper only names it.
 *
 */
public final class NativeTransaction extends NativeProxy {

// Constructor
    public NativeTransaction(long h)
    {
        super(h);
    }
}
