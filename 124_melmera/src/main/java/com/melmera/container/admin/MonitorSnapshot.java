/*
 * Carries one fixed set of database and cache counters as a serializable value. All ten values are
 * set by the full constructor and then only read back through getters, as there are no setters.
 * Nothing here computes or checks the figures; each getter returns exactly the value passed in.
 */
package com.melmera.container.admin;

import java.io.Serializable;

public class MonitorSnapshot implements Serializable
{
    // Database counters
    private long m_dbObjectReads;
    private long m_dbObjectTraversals;
    private long m_dbObjectWrites;
    private long m_dbReadOperations;
    private long m_dbWriteOperations;
    
    // Cache counters
    private long m_cacheObjectReads;
    private long m_cacheObjectTraversals;
    /**
     * Stored as a long exactly as supplied; nothing here derives it from the read counts or keeps
     * it within 0 to 100.
     */
    private long m_cacheHitPct;
    private long m_cacheSize;
    /**
     * The only int counter; every other value is a long.
     */
    private int m_cacheNumInstances; 
    
    public long getDatabaseObjectReads() { return m_dbObjectReads; }
    public long getDatabaseObjectTraversals() { return m_dbObjectTraversals; }
    public long getDatabaseObjectWrites() { return m_dbObjectWrites; }
    public long getDatabaseReadOperations() { return m_dbReadOperations; }
    public long getDatabaseWriteOperations() { return m_dbWriteOperations; }
    public long getCacheObjectReads() { return m_cacheObjectReads; }
    public long getCacheObjectTraversals() { return m_cacheObjectTraversals; }
    public long getCacheHitPercentage() { return m_cacheHitPct; }
    public long getCacheSize() { return m_cacheSize; }
    public int getCacheNumInstances() { return m_cacheNumInstances; }
    
    /**
     * Gives a snapshot whose counters all stay at zero.
     */
    public MonitorSnapshot()
    {
    }
    
    public MonitorSnapshot(long dbObjectReads, long dbObjectTraversals, long dbObjectWrites, 
                            long dbReadOperations, long dbWriteOperations,
                            long cacheObjectReads, long cacheObjectTraversals, 
                            long cacheHitPct, long cacheSize, int cacheNumInstances)
    {
        this.m_dbObjectReads = dbObjectReads;
        this.m_dbObjectTraversals = dbObjectTraversals;
        this.m_dbObjectWrites = dbObjectWrites;
        this.m_dbReadOperations = dbReadOperations;
        this.m_dbWriteOperations = dbWriteOperations;
        this.m_cacheObjectReads = cacheObjectReads;
        this.m_cacheObjectTraversals = cacheObjectTraversals;
        this.m_cacheHitPct = cacheHitPct;
        this.m_cacheSize = cacheSize;
        this.m_cacheNumInstances = cacheNumInstances;
    }
}
