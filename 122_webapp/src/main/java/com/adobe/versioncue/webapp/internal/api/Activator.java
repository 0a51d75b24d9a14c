package com.adobe.versioncue.webapp.internal.api;

import com.adobe.versioncue.core.VCPlugin;

/**
 * Bundle activator of the web application API plug-in; it gives the valves, servlets and realms
 * of the API their log and localized messages.
 */
public class Activator extends VCPlugin
{
    /** Singleton instance, set by the constructor */
    private static Activator instance;

    /**
     * Registers this instance as the singleton instance.
     */
    public Activator()
    {
        super();
        instance = this;
    }

    /**
     * @return the shared instance, null until the bundle created it
     */
    public static Activator getInstance()
    {
        return instance;
    }
}
