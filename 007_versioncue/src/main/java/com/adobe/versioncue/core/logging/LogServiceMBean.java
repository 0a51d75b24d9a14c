package com.adobe.versioncue.core.logging;

/**
 * The management interface of the log service, as it is registered with the MBean server.
 */
public interface LogServiceMBean
{
    /**
     * @return the name of the logging implementation
     */
    public String getImplementationName();

    /**
     * Reloads the logging configuration.
     */
    public void refresh();
}
