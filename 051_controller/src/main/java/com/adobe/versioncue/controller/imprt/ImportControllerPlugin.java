package com.adobe.versioncue.controller.imprt;

import com.adobe.versioncue.controller.internal.imprt.ExportProjectCall;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

/**
 *
 * The ImportControllerPlugin is the primary interface to manage the life cycle of the
 * ImportControllerPlugin plugin.
 *
 */
public class ImportControllerPlugin extends VCPlugin
{
    /**
     * The plugin id. This ID is used to identify specific components for example when importing
     * language specific resources or to read out plugin specific properties. Since the id's of all
     * components within this plugin start with this value, it also defines the prefix for all
     * message ids.
     */
    public static final String ID = "com.adobe.versioncue.controller.imprt";

    /**
     * An instance to the plugin class that runs in the Adobe VersionCue runtime environment. Can be
     * obtained by calling {@link #getInstance()}
     */
    private static ImportControllerPlugin instance = null;

    /**
     * Constructor. Sets the static instance variable to the currently created instance.
     */
    public ImportControllerPlugin()
    {
        // Every construction overwrites the static field, so getInstance returns the most recently
        // created plugin and returns null before any plugin is created.
        instance = this;
    }


    /**
     * Returns the current singleton instance of the plugin. Will be null until
     * the plugin is created.
     *
     * @return The current instance of the plugin or null if the plugin is not created.
     */
    public static final ImportControllerPlugin getInstance()
    {
        // Callers that cache this value in a static field, as ConnectionUtils does, keep whatever
        // was returned when their class was initialized.
        return instance;
    }
    
	/**
	 * Method to initialize the default preferences for this plugin
	 * 
	 * @see com.adobe.versioncue.core.VCPlugin#initializeDefaultPreferences(com.adobe.versioncue.core.preferences.IPreferences)
     *  
	 * @param preferences preferences for this plugin
	 */
    public void initializeDefaultPreferences( IPreferences preferences )
    {
        //maximum erros allowed to tolerate during exports:
        preferences.setDefault( ExportProjectCall.MAX_EXPORT_ERRORS_TOLERATED, 5 );
    }       

}
