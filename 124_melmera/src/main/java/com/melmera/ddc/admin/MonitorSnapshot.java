package com.melmera.ddc.admin;

import java.io.Serializable;

/**
   A snapshot of the service monitor's performance metrics.
*/
public class MonitorSnapshot implements Serializable {
    /**
     * Every accessor reads from this object. The public constructor sets it and rejects null.
     */
    private com.melmera.container.admin.MonitorSnapshot m_infoObject;

    /**
       Counts individual object reads from the database.
       @return Number of database object reads
    */
    public long getDatabaseObjectReads() {
      return m_infoObject.getDatabaseObjectReads();
    }

    /**
       Counts object traversals from the database.
       @return Number of database object traversals
    */
    public long getDatabaseObjectTraversals() {
      return m_infoObject.getDatabaseObjectTraversals();
    }

    /**
       Counts object writes to the database.
       @return Number of object writes
    */
    public long getDatabaseObjectWrites() {
      return m_infoObject.getDatabaseObjectWrites();
    }

    /**
       Counts database read operations.
       @return Number of read operations
    */
    public long getDatabaseReadOperations() {
      return m_infoObject.getDatabaseReadOperations();
    }

    /**
       Counts database write operations.
       @return Number of write operations
    */
    public long getDatabaseWriteOperations() {
      return m_infoObject.getDatabaseWriteOperations();
    }

    /**
       Counts individual object reads from the cache.
       @return Number of cached reads
    */
    public long getCacheObjectReads() {
      return m_infoObject.getCacheObjectReads();
    }

    /**
       Counts object traversals in the cache.
       @return Number of cached traversals
    */
    public long getCacheObjectTraversals() {
		return m_infoObject.getCacheObjectTraversals();
    }

    /**
       Obtains the percent of time an object was read from the cache as opposed to the database.
       @return The percentage of object reads from the cache
    */
    public long getCacheHitPercentage() {
      // A whole-number percentage of object reads served from the cache rather than the database,
      // returned as a long like the counters.
      return m_infoObject.getCacheHitPercentage();
    }

    /**
       Contains size of the cache.
       @return total bytes in the cache
    */
    public long getCacheSize() {
	    return m_infoObject.getCacheSize();
    }

    /**
     * Instance count reported by the wrapped snapshot. Unlike the other metrics here, it is an
     * int.
     */
    public int getCacheNumInstances() {
      return m_infoObject.getCacheNumInstances();
    }

    private final void init() {
    	m_infoObject = null;
    }

    /**
       MonitorSnapshot constructor.
       @param infoObject - the actual data members.
    */
    public MonitorSnapshot(com.melmera.container.admin.MonitorSnapshot infoObject) throws com.melmera.ddc.admin.ServiceException {
    	init();
    	// A null native snapshot fails here with ServiceException, which
    	// ServiceMonitor.getMonitorSnapshot passes through without rewrapping.
    	if (infoObject == null) {
    	    throw new com.melmera.ddc.admin.ServiceException("Unable to create MonitorSnapshot.");
    	}

    	m_infoObject = infoObject;
    }

    /**
       MonitorSnapshot constructor.
    */
    protected MonitorSnapshot() {
    	// Leaves m_infoObject null. A subclass using this constructor must override every accessor
    	// it exposes, since each one dereferences m_infoObject.
    	init();
    }
}
