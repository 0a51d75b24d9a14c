package com.adobe.versioncue.debug;

import com.adobe.versioncue.internal.debug.JamonMonitorWrapper;
import com.adobe.versioncue.internal.debug.NullMonitor;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * A Bundle Activator that is used to bootstrap the com.adobe.versioncue
 * debugging framework. When it is created it checks whether jamon is
 * available; if it is, monitors are backed by jamon, otherwise they still
 * work, just in a no-op manner...
 */
public final class Debug implements BundleActivator
{
    // - - Fields

    /** A static singleton instance. */
    private static Debug instance;

    /** Whether we have jamon in our class-path or not. */
    private boolean hasJamon;

    // - - Static methods

    /**
     * Used to fetch a reference to the most recently created instance of
     * <code>Debug</code>.
     *
     * @return The applicable <code>Debug</code> instance.
     */
    public static Debug getInstance()
    {
        return instance;
    }

    // - - Constructor

    /**
     * Create an instance of this class, which will store a static ref to itself
     * and check whether jamon is available.
     */
    public Debug()
    {
        // Each construction replaces the shared instance; getInstance returns null until a Debug
        // has been created.
        instance = this;
        try
        {
            // Looked up by name so a missing Jamon only clears the flag; JamonMonitorWrapper is
            // created only when this lookup succeeded.
            Class.forName("com.jamonapi.Monitor");
            hasJamon = true;
        }
        catch (ClassNotFoundException ex)
        {
            hasJamon = false;
        }
    }

    // - - Methods from BundleActivator

    public void start(BundleContext context) throws Exception { }
    public void stop(BundleContext context) throws Exception { }

    // - - Public, general methods

    /**
     * Create a null implementation of the monitor interface.
     *
     * @return A monitor that does nothing.
     */
    public IMonitor createNullMonitor()
    {
        return new NullMonitor();
    }

    /**
     * Create a monitor for the specified task. If jamon is not available a
     * null monitor is returned instead.
     *
     * @param name The name for the specific monitor.
     *
     * @return The applicable monitor.
     */
    public IMonitor createMonitor(String name)
    {
        // Availability is checked once, in the constructor.
        return hasJamon ? new JamonMonitorWrapper(name) : createNullMonitor();
    }

    /**
     * A handy way to fetch a measurement of the used memory.
     *
     * @return The memory being used.
     */
    public long usedMemory()
    {
        Runtime r = Runtime.getRuntime();
        // Heap in use is allocated minus free, e.g. 64 MB total with 20 MB free gives 44 MB.
        return r.totalMemory() - r.freeMemory();
    }
}
