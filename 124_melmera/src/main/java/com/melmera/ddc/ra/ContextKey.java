package com.melmera.ddc.ra;

/**
 *
 * ContextKey
 *
 * Class providing object context as key for Hashtable
 * registration of Application Server-supplied objects, such
 * as Connections.
 *
 */
public class ContextKey {
    private static final String m_cname = ContextKey.class.getName();

    /**
     * m_hash is the only input to hashCode(). setContext() and clearContext() change it, so a key
     * must not be changed while it is stored in ConnectionCache.
     */
    private int m_hash;
    private Object m_ctxObject;

    public void setContext(ContextKey key) {
        m_ctxObject = key.m_ctxObject;
        m_hash = key.m_hash;
    }

    public void clearContext() {
        m_ctxObject = null;
        m_hash = -1;
    }

    public boolean equals(Object key) {
        try {
            if (m_hash == ((ContextKey) key).m_hash) {
                // A key with no context object matches any ContextKey of equal hash, and an
                // argument that is not a ContextKey gives false.
                if (m_ctxObject == null) {
                    return true;
                }
                return m_ctxObject.equals(((ContextKey) key).m_ctxObject);
            }
            return false;
        } catch (ClassCastException cce) {
            return false;
        }
    }

    public int hashCode() {
        return m_hash;
    }

    /**
     * Default constructor, invokes clearContext() to
     * set an object context of null (and hash of -1).
     */
    public ContextKey() {
        clearContext();
    }

    /**
     * Constructs new ContextKey with hash value provided but
     * with null context object.
     */
    public ContextKey(int hash) {
        // Builds a hash-only key that equals any key with the same hash.
        m_ctxObject = null;
        m_hash = hash;
    }

    /**
     * Constructs new ContextKey with hash value as provided
     * by "hashCode()" of the provided context object.
     * @param ctxObject the context object to be used for
     * hashcode and, possibly, comparitive equality with
     * another ContextKey instance.
     */
    public ContextKey(Object ctxObject) {
        m_ctxObject = ctxObject;
        // ctxObject must not be null.
        m_hash = ctxObject.hashCode();
    }

    /**
     * Constructs a new ContextKey from the hash and
     * context object found in the ContextKey
     * parameter, 'key'
     * @param key the context from which the context object
     * and hash-key are copied to this.m_ctxObject and
     * this.m_hash, respectively.
     */
    public ContextKey(ContextKey key) {
        m_ctxObject = key.m_ctxObject;
        m_hash = key.m_hash;
    }
}
