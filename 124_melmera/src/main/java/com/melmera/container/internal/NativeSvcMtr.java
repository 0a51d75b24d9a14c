package com.melmera.container.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.admin.MonitorSnapshot;

/**
 * SvcMtr interface.
 *
 */
public final class NativeSvcMtr {

/**
 * Get the NativeSvcMtr singleton instance.
 */
    public static final NativeSvcMtr getInstance() {
        // Created on first call and reused afterwards; the private constructor leaves no other way
        // to get an instance.
        if (theNativeSvcMtr == null) {
        	theNativeSvcMtr = new NativeSvcMtr();
        }
        return theNativeSvcMtr;
    }

/**
 * Indicate if request monitoring is active.
 *
 * @throws ContainerException if operation failed at native level.
 */

    public final native boolean getActive() throws ContainerException;

/**
 * Set the active state of request monitoring (Active vs Inactive).
 *
 * @param active True = active, False = inactive.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setActive(boolean active) throws ContainerException;

/**
 * Get a monitor snapshot.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native MonitorSnapshot getMonitorSnapshot() throws ContainerException;

/**
 * Get the monitor reset-on-access flag.
 *
 * @throws ContainerException if operation failed at native level.
 */

    public final native boolean getResetOnAccess() throws ContainerException;

/**
 * Set the reset-on-access flag.
 *
 * @param resetOnAccess True = reset on snapshot, False = don't reset on snapshot.
 * @throws ContainerException if operation failed at native level.
 */
    public final native void setResetOnAccess(boolean resetOnAccess) throws ContainerException;

/**
 * Reset the monitor counters.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public final native void reset() throws ContainerException;

/**
 * Initialize logging.
 */
    private static final native void initialize();

    // ------ private variables -------

    private static NativeSvcMtr theNativeSvcMtr = null;

    /*
     * Initializes the native side on class load
     */
    static {
        // initialize is native and runs during class loading, before getInstance can be called.
        // This class loads no library itself, so the shared libraries must already be loaded, as
        // NativeUtil's static block does. Otherwise class initialization fails.
        NativeSvcMtr.initialize();
    }

    // Private constructor eliminates external creation of this instance.
    private NativeSvcMtr()
    {
    }
}
