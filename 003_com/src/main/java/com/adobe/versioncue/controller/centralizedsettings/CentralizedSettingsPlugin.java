/*
 * Plugin class whose constructor stores itself in a static field, so other classes reach its log
 * and state folder through getInstance.
 */
package com.adobe.versioncue.controller.centralizedsettings;

import com.adobe.versioncue.core.VCPlugin;

public class CentralizedSettingsPlugin extends VCPlugin
{
	public static final String ID = "com.adobe.versioncue.controller.centralizedsettings";

	private static CentralizedSettingsPlugin instance;
	
	/**
	 * Returns null until the constructor has run.
	 */
	public static final CentralizedSettingsPlugin getInstance()
	{
		return instance;
	}

	public CentralizedSettingsPlugin()
	{
		instance = this;
	}
}
