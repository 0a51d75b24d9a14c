package com.melmera.util;

import java.util.HashMap;

/**
 * A hash table for tables shared by many threads. The keys are spread over a fixed number of
 * buckets and each bucket is locked on its own, so threads working on keys of different buckets do
 * not wait for each other. Keys must not be null.
 */
public class Hashtable {

    /**
     * Buckets, each a HashMap guarded by its own lock. A bucket is created the first time a key
     * falls into it, unless the table was preinitialized.
     */
    private final HashMap[] m_buckets;

    private final boolean m_preinitialized;

    /**
     * Creates a table whose buckets are created as they are first needed.
     *
     * @param numBuckets The number of buckets.
     */
    public Hashtable(int numBuckets) {
        this(numBuckets, false);
    }

    /**
     * Creates a table.
     *
     * @param numBuckets The number of buckets.
     * @param preinitialize If true, every bucket is created now, so that no later access needs the
     * table-wide lock.
     */
    public Hashtable(int numBuckets, boolean preinitialize) {
        m_buckets = new HashMap[numBuckets];
        m_preinitialized = preinitialize;
        if (preinitialize) {
            for (int i = 0; i < numBuckets; i++) {
                m_buckets[i] = new HashMap();
            }
        }
    }

    /**
     * Maps the key to the value.
     *
     * @return the value the key was mapped to before, or null.
     */
    public Object put(Object key, Object value) {
        HashMap bucket = getBucket(key, true);
        synchronized (bucket) {
            return bucket.put(key, value);
        }
    }

    /**
     * Returns the value the key is mapped to, or null.
     */
    public Object get(Object key) {
        HashMap bucket = getBucket(key, false);
        if (bucket == null) {
            return null;
        }
        synchronized (bucket) {
            return bucket.get(key);
        }
    }

    /**
     * Removes the mapping of the key.
     *
     * @return the value the key was mapped to, or null.
     */
    public Object remove(Object key) {
        HashMap bucket = getBucket(key, false);
        if (bucket == null) {
            return null;
        }
        synchronized (bucket) {
            return bucket.remove(key);
        }
    }

    private final HashMap getBucket(Object key, boolean create) {
        int index = (key.hashCode() & 0x7FFFFFFF) % m_buckets.length;
        if (m_preinitialized) {
            return m_buckets[index];
        }
        synchronized (m_buckets) {
            if (m_buckets[index] == null && create) {
                m_buckets[index] = new HashMap();
            }
            return m_buckets[index];
        }
    }
}
