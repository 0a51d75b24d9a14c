package com.adobe.versioncue.wire.webapp;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends VCPlugin {

    // The plug-in ID
    public static final String PLUGIN_ID = "com.adobe.versioncue.wire.webapp"; //$NON-NLS-1$

    private static Activator instance;

    /**
     * The constructor
     */
    public Activator() {
        // Each construction overwrites the shared instance; getInstance returns null until the
        // plug-in is first constructed.
        instance = this;
    }
    
    /**
     * @return The singleton instance of this class
     */
    public static Activator getInstance() {
        return instance;
    }
    
}
