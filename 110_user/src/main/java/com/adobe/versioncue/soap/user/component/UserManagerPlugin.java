/*
 * Plugin class that keeps the most recently constructed instance in a static field, so other code
 * can reach it through getInstance.
 */
package com.adobe.versioncue.soap.user.component;

import com.adobe.versioncue.core.VCPlugin;

public class UserManagerPlugin extends com.adobe.versioncue.core.VCPlugin {
	public static final String ID = "com.adobe.versioncue.soap.user";
	
	private static UserManagerPlugin instance;
	 
	public UserManagerPlugin() {
		instance = this;
	}

	/**
	 * Returns null until a constructor has run.
	 */
	public static UserManagerPlugin getInstance() {
		return instance;
	}

}
