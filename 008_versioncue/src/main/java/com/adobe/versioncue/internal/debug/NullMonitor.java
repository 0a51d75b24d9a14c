package com.adobe.versioncue.internal.debug;

import com.adobe.versioncue.debug.IMonitor;

/**
 * A null implementation of the <code>IMonitor</code> interface.
 */
public class NullMonitor implements IMonitor
{
    /** {@inheritDoc} */
    public void start() { }

    /** {@inheritDoc} */
    public void stop() { }
}
