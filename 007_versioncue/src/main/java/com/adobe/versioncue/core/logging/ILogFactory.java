package com.adobe.versioncue.core.logging;

/**
 * Creates the logs that {@link Log#getInstance(String)} hands out.
 */
public interface ILogFactory
{
    /**
     * @param name the name of the log
     * @return the log with the given name
     */
    public ILog getInstance(String name);
}
