package com.adobe.versioncue.controller.userexport;

import com.adobe.versioncue.core.VCPlugin;

import java.util.Arrays;
import java.util.List;

/**
 * Export-user plugin.
 */
public class UserExportPlugin extends VCPlugin
{

    /**
     * The plug-in ID.
     */
    public static final String ID = "com.adobe.versioncue.controller.userexport";

    /**
     * Document version 1.0
     */
    public static final String DOC_VERSION_1_0 = "1.0";
    
    /**
     * Document version 2.0
     */
    public static final String DOC_VERSION_2_0 = "2.0";
    
    /**
     * Document version 3.0
     */
    public static final String DOC_VERSION_3_0 = "3.0";

    /**
     * The current document version.
     */
    public static final String CURRENT_DOC_VERSION = DOC_VERSION_3_0;
    
    /**
     * All the versions that the current controller supports.
     */
    public static final List SUPPORTED_DOC_VERSIONS = Arrays.asList(new String[] {
            DOC_VERSION_1_0, DOC_VERSION_2_0, DOC_VERSION_3_0 });

	/**
	 * Set only by the constructor. It is null until an instance exists, and if more than one is
	 * built, the last one wins.
	 */
	private static UserExportPlugin instance;

	public UserExportPlugin()
	{
		instance = this;
	}

	/**
	 * Returns null if called before the plugin is constructed.
	 */
	public final static UserExportPlugin getInstance()
	{
		return instance;
	}
}
