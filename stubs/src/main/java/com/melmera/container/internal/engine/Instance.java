/*
 * Stand-in for the object cache's native engine (ps-jni-vc-v9_13): one cached entity instance
 * (the object behind a NativePObject handle).
 */
package com.melmera.container.internal.engine;

import com.melmera.container.internal.NativeClassDesc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The attribute values of one row, keyed by attribute descriptor, with the attributes changed
 * since they were last written and the transaction that changed them.
 */
final class Instance {

    final long handle;
    NativeClassDesc cls;
    final Map values = new HashMap();
    final Set dirty = new HashSet();
    /** The row exists in the database, as far as this instance knows. */
    boolean persisted;
    /** Removed, or created in a transaction that was rolled back. */
    boolean removed;
    /** The values must be read again before they are used. */
    boolean stale;
    /** The generation read with the values, checked when they are written. */
    Object generation;
    int refs;
    int clearingPolicy;
    boolean locked;
    Tx owner;
    String identity;

    Instance(long handle, NativeClassDesc cls) {
        this.handle = handle;
        this.cls = cls;
    }
}
