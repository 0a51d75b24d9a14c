package com.melmera.container.internal;

import java.lang.ref.ReferenceQueue;

/**
 * The following extends Thread and is used to poll the NativePObjectRefQueue
 * and remove objects from the NativePObjectFactory table under the following
 * circumstances:
 * <ul>
 * <li>The referenced PObject Java object has gone out of scope and is ready
 * to be GCd and...</li>
 * <li>The PObject handle has not been rebound to a new PObject Java object.</li>
 * </ul>
 */
class NativePObjectRefQueueThread extends Thread
{
    public void run()
    {
        try {
            while (true) {
                // Blocks until the GC enqueues a cleared reference. An interrupt from shutdown
                // throws InterruptedException here and ends the loop.
                NativePObjectRef ref = (NativePObjectRef)m_refQueue.remove();
                Long id = ref.getId();
                // The factory checks again whether the entry is stale before dropping it for good.
                NativePObjectFactory.getInstance().removeNativePObject(id);
            }
        }
        catch (InterruptedException ex) {
        }
    } // run()

//
// Constructor
//

    /**
     * Construct NativePObjectRefQueueThread for the specified queue.
     */
    public NativePObjectRefQueueThread(ReferenceQueue queue)
    {
        m_refQueue = queue;
    } // ()

//
// Member variables
//

    /** Reference to the native persistence reference queue */
    private ReferenceQueue m_refQueue;

} // NativePObjectRefQueueThread
