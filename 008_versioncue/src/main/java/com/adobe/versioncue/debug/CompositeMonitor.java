package com.adobe.versioncue.debug;

/**
 * A simple monitor implementation that diverts all calls to an array of child
 * monitors.
 */
public final class CompositeMonitor implements IMonitor
{
    // - - Fields

    /** The child monitors. */
    private IMonitor[] children;

    // - - Constructor

    public CompositeMonitor(IMonitor[] kids)
    {
        // The array is kept as given, not copied; a null array fails only once start or stop runs.
        children = kids;
    }

    // - - Methods from IMonitor

    public void start()
    {
        for (IMonitor child : children)
        {
            child.start();
        }
    }

    public void stop()
    {
        for (IMonitor child : children)
        {
            child.stop();
        }
    }
}
