package com.adobe.versioncue.controller.metadata;

import com.adobe.versioncue.core.VCPlugin;

/**
 * The metadata controller plugin is a place holder for execution of metadata relevant structure.
 */
public class MetadataControllerPlugin extends VCPlugin {


	/** Plugin identifier. */
	public static final String ID = "com.adobe.versioncue.controller.metadata";

    /** The instance of this plugin. */
    private static MetadataControllerPlugin instance;
    
    /**
     * Each construction replaces the static instance, so the last plugin built wins.
     */
    public MetadataControllerPlugin() {
		// Set the instance of myself.
    	instance = this;
    }

    /**
     * Creates an instance when none has been constructed yet.
     */
    public static MetadataControllerPlugin getInstance() {
        if (instance == null) {
            // call the constructor of the plugin so that the instance gets set
            new MetadataControllerPlugin();
        }
        return instance;
    }
}
