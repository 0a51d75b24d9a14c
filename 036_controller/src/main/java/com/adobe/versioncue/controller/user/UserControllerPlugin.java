/*
 * A plugin class that keeps a static reference to its most recently constructed instance, so other
 * code can reach it.
 */
package com.adobe.versioncue.controller.user;

import com.adobe.versioncue.core.VCPlugin;

public class UserControllerPlugin extends VCPlugin {
	/** Plugin ID */
	public final static String ID = "com.adobe.versioncue.controller.user";

	private static UserControllerPlugin instance;
		
	/**
	 * Constructor
	 */
	public UserControllerPlugin() {
		instance = this;
	}
	
	/**
	 * Returns null until the constructor has run once.
	 */
	public final static UserControllerPlugin getInstance() {
		return instance;
	}
}
