package com.melmera.container.internal;

/**
 * Underlying native PSBaseEventLogList wrapper.
 *
 */
public class NativeEventLogMgr {

    // Loading NativeUtil brings in the native libraries and sets up date formatting.
    static {
        // Calling NativeUtil.initialize forces NativeUtil to load first, and its static block
        // loads both shared libraries. This class loads none itself, so every native method here
        // depends on that happening before first use. The same call also builds the shared GMT
        // date formatter.
        NativeUtil.initialize();
    }

/**
 * Get the NativeEventLogMgr singleton instance.
 *
 */
    public static NativeEventLogMgr getInstance() {
        // Created on first call and reused afterwards; the private constructor leaves this as the
        // only way to get an instance.
        if (theEventLogMgr == null) {
            theEventLogMgr = new NativeEventLogMgr();
        }
        return theEventLogMgr;
    }

/**
 * Write a record to the event log.  Uses default EVENT_TYPE_ERROR (value: 1).
 *
 * @param category The event category [user-defined].
 * @param details The event details [user-defined].
 * @throws ContainerException if operation failed at native level.
 */
    public void logEvent(String category, String details)
        throws com.melmera.container.ContainerException {
        // Passes type 1, documented as EVENT_TYPE_ERROR, so a record written without an explicit
        // type is logged as an error.
        logEvent(category, details, 1L);
    }

/**
 * Write a record to the event log.
 *
 * @param category The event category [user-defined].
 * @param details The event details [user-defined].
 * @param type The event type [system-defined] (ERROR/WARNING or INFO combination).
 * @throws ContainerException if operation failed at native level.
 */
    public native void logEvent(String category, String details, long type)
        throws com.melmera.container.ContainerException;

/**
 * Set the active event types for this log.
 *
 * @param types ORed group of active event types. EVENT_TYPE_ERROR | EVENT_TYPE_INFO (value: 3) for example.
 *
 * @return previous setting.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native long setActiveEvents(long types)
        throws com.melmera.container.ContainerException;

/**
 * Get all active event types for this log.
 *
 * @return Active event types. EVENT_TYPE_ERROR | EVENT_TYPE_INFO (value: 3) for example.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native long getActiveEvents()
        throws com.melmera.container.ContainerException;

/**
 * Add an active event type for this log.
 *
 * @param type An active event type. EVENT_TYPE_INFO (value: 2) for example.
 *
 * @return previous setting.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native long addActiveEvent(long type)
        throws com.melmera.container.ContainerException;

/**
 * Remove a single active event type for this log.
 *
 * @param type An active event type. EVENT_TYPE_INFO (value: 2) for example.
 *
 * @return previous setting.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native long removeActiveEvent(long type)
        throws com.melmera.container.ContainerException;

/**
 * Flush the event log (where supported by platform).
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native void flush()
        throws com.melmera.container.ContainerException;

/**
 * Set the active state of the event log (Active vs Inactive).
 *
 * @param active True = active, False = inactive.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native void setActive(boolean active)
        throws com.melmera.container.ContainerException;

/**
 * Get the active state of the event log (Active vs Inactive).
 *
 * @param type An active event type. EVENT_TYPE_INFO (value: 2) for example.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native boolean getActive(long type)
        throws com.melmera.container.ContainerException;

/**
 * Get the active state of the event log (Active vs Inactive).
 *
 * @throws ContainerException if operation failed at native level.
 */
    public boolean getActive()
        throws com.melmera.container.ContainerException
    {
        // Asks about type 1, the same default that logEvent(category, details) uses, so this
        // reports the active state for the error type only.
        return getActive(1L);
    }

/**
 * Set the filename for the event log.
 *
 * @param fileName the name of the file.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native void setFileName(String fileName)
        throws com.melmera.container.ContainerException;

/**
 * Get the filename for the event log.
 *
 * @return the name of the file.
 *
 * @throws ContainerException if operation failed at native level.
 */
    public native String getFileName()
        throws com.melmera.container.ContainerException;

    //
    // Private constructor eliminates externals creation of this instance.
    //
    private NativeEventLogMgr()
    {
    }

    //
    // ---------- MEMBER VARIABLES BELOW ----------
    //
    private static NativeEventLogMgr theEventLogMgr = null;

}
