package com.adobe.versioncue.utils;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.preferences.IPreferences;

/**
 * Plugin class for the VC utils plugin.
 * 
 * 
 */
public class UtilsPlugin extends VCPlugin
{
	/** The plugin id. */
	public static final String ID = "com.adobe.versioncue.utils";
	
    /** The preference property. */
	public static final String PROPERTY_SOCKETTIMEOUT = "sockettimeout";
	/**
	 * 5 * 60 * 1000 = 300,000 ms, or five minutes.
	 */
	private static final int DEFAULT_SOCKETTIMEOUT = 5 * 60 * 1000;
    
    /** The preference property. */
    public static final String PROPERTY_FTP_ENCODING = "ftpencoding";
    private static final String DEFAULT_FTP_ENCODING = "ISO-8859-1";

	/** The instance. */
	private static UtilsPlugin instance;

    /**
      * Standard constructor.
      * 
      */
    public UtilsPlugin()
    {
		// getInstance() returns null until a plugin is constructed. If several are constructed, it
		// returns the last one.
		UtilsPlugin.instance = this;
    }

	/**
	 * Accessor to the singleton.
	 * 
	 * @return the utils plugin singleton.
	 */
	public static UtilsPlugin getInstance()
	{
		return UtilsPlugin.instance;
	}
	
	
	/** Used by the prefs API. Overridden from VCPlugin
     */
    @Override
    public void initializeDefaultPreferences(IPreferences preferences)
    {
        // Parent defaults are set first, and these two keys are added after them.
        super.initializeDefaultPreferences(preferences);
        preferences.setDefault(UtilsPlugin.PROPERTY_SOCKETTIMEOUT, UtilsPlugin.DEFAULT_SOCKETTIMEOUT);
        preferences.setDefault(UtilsPlugin.PROPERTY_FTP_ENCODING, UtilsPlugin.DEFAULT_FTP_ENCODING);
    }
    
	
}
