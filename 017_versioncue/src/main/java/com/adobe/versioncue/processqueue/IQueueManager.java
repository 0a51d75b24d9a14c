package com.adobe.versioncue.processqueue;

import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.processqueue.IPQEntry;

/**
 * Obtained through ProcessQueuePlugin.getQueueManager, which returns null until the plug-in has
 * started.
 */
public interface IQueueManager {

    /**
     * Pause execution of PQEntries.
     */
    void suspend();

    
    /**
     * Resume execution of PQEntries.
     */
    void resume();

    /**
     * Stop execution for good: waits for the executors to end.
     */
    void invalidate();
    
    /**
     * Add an entry to the process queue. 
     * @param version Version to be processed.
     * @param processorId Type of the processor that handles the entry.
     * @return the created process queue entry
     * @throws ProcessQueueException when the processor could not be found
     *         or when the processQueueEntry could not be created.
     * @see IQueueProcessor
     */
    IPQEntry addEntry( IVersion version, int processorId ) throws ProcessQueueException;    
}
