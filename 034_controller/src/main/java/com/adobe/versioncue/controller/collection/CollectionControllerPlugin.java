package com.adobe.versioncue.controller.collection;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The plugin representation of this controller
 */
public class CollectionControllerPlugin extends VCPlugin
{
    /** The collection controller plugin identifier */
    public static final String ID = "com.adobe.versioncue.controller.collection";

    /** The singleton instance of this plugin */
    private static CollectionControllerPlugin instance;
    
    /**
     * Get the singleton;
     * 
     * @return the plugin instance
     */
    public static final CollectionControllerPlugin getInstance()
    {
        // Returns null until the constructor or setInstance has run; handleException in the
        // collection controller dereferences this result without a check.
        return instance;
    }

    /**
     * Set the singleton
     * 
     * @param ctl
     *            the plugin instance
     */
    public static void setInstance(CollectionControllerPlugin ctl)
    {
        // Overwrites whatever the constructor stored, and passing null clears it.
        instance = ctl;
    }

    /**
     * Creates a new instance of this plugin.
     */
    public CollectionControllerPlugin()
    {
        // Every construction replaces the singleton, so the most recently created plugin wins.
        instance = this;
    }
}
