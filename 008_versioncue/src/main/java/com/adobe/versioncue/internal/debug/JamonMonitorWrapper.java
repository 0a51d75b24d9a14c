package com.adobe.versioncue.internal.debug;

import com.adobe.versioncue.debug.IMonitor;
import com.jamonapi.Monitor;
import com.jamonapi.MonitorFactory;

/**
 * Implementation of the monitor interface that uses Jamon. It's important to
 * note that this can only be used when we know Jamon is present.
 */
public class JamonMonitorWrapper implements IMonitor
{
    // - - Fields

    /** The name of this monitor. */
    private final String name;

    /** The actual monitor, or null when not running. */
    private Monitor monitor;

    // - - Constructor

    public JamonMonitorWrapper(String name)
    {
        this.name = name;
    }

    // - - Methods from IMonitor

    public void start()
    {
        // Start and stop must alternate; a second start is refused so the running measurement is
        // not lost.
        if (monitor != null)
        {
            throw new IllegalStateException("Monitor already running!");
        }
        monitor = MonitorFactory.start(name);
    }

    public void stop()
    {
        if (monitor == null)
        {
            throw new IllegalStateException("Monitor not running!");
        }
        monitor.stop();
        // Cleared so this wrapper can be started again for a new measurement.
        monitor = null;
    }
}
