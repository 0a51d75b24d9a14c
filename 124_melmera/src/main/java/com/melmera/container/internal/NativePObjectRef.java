package com.melmera.container.internal;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * The following defines class that extends WeakReference.  It is used to
 * maintain a reference queue of managed heap objects that are candidates
 * for GC.  Once queued, the weak referenced object is removed from the
 * hashtable in NativePObjectFactory.
 */
class NativePObjectRef extends WeakReference
{

    /**
     * The id is stored in the reference itself because get() returns null once the wrapper is
     * cleared. From then on the id is the only way to find the table entry.
     */
    private Long m_id;
    public Long getId() { return m_id; }

    /**
     * Construct a new NativePObjectRef with the given id and referant.
     * @param m_id Unique identifier of a NativePObject.
     * @param obj The referenced NativePObject
     */
    public NativePObjectRef(Long m_id, Object obj)
    {
        super(obj);
        this.m_id = m_id;
    }

    /**
     * Construct a new NativePObjectRef with the given id, referant, and reference
     * queue on which the reference is to be enqueued.
     * @param m_id Unique identifier of a NativePObject.
     * @param obj The referenced NativePObject
     * @param queue Refrence to the native persistence reference queue
     */
    public NativePObjectRef(Long m_id, Object obj, ReferenceQueue queue)
    {
        // NativePObjectFactory uses this form. After the GC clears the referent, this reference is
        // placed on the queue for the cleanup thread.
        super(obj, queue);
        this.m_id = m_id;
    }
}
