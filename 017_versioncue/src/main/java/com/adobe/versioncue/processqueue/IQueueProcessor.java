/*
 * Handler for process queue entries. ProcessRunnable calls lockRequest on an entry before calling
 * process, then unlocks the returned SystemLock.
 */
package com.adobe.versioncue.processqueue;

import com.adobe.versioncue.core.systemlock.LockException;
import com.adobe.versioncue.core.systemlock.SystemLock;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.processqueue.IPQEntry;

public interface IQueueProcessor {
    String getName();
    int getProcessorType();
    SystemLock lockRequest( IPQEntry entry ) throws LockException, ModelException;
    void process(Context context, IPQEntry entry );
}
