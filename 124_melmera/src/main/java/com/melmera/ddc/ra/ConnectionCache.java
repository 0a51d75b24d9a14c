package com.melmera.ddc.ra;

import com.melmera.util.Hashtable;

/**
 * Maps <i>Container Transaction Identifier</i> to <i>LTC Transaction Identifer</i>
 * @see ContainerTransactionHelper
 *
 */
public class ConnectionCache {
    /*
     * Provides map from connection context to managed connection for locating
     * managed connection in Tranaction context on Commit or Rollback events.
     */
    private static final String m_cname = ConnectionCache.class.getName();
    private static Hashtable m_connCtxMap = null;

    static {
        // One static table serves every factory and transaction; the first argument is 1 << 14 =
        // 16384.
        m_connCtxMap = new Hashtable(1 << 14, true);
    }

    /**
     * Map a transaction context object (ContextKey) to a transaction resource object.
     * @param txContext the context object of a transaction.
     * @param txResource the resource object associated with the transaction context.
     */
    public static void put(Object txContext, Object txResource) {
        m_connCtxMap.put(txContext, txResource);
    }

    /**
     * Returns null when the context has no handle, which callers read as no transactional
     * connection existing yet.
     */
    public static Object get(Object txContext) {
        return m_connCtxMap.get(txContext);
    }

    public static Object remove(Object txContext) {
        return m_connCtxMap.remove(txContext);
    }
}
