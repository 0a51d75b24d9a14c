package com.adobe.versioncue.ui.admin.api;

import com.adobe.versioncue.core.VCPlugin;

/**
 * UI Plugin for the Admin API
 *
 */
public class UIAdminApiComponent extends VCPlugin {
    
       
    public static final String ID = "com.adobe.versioncue.ui.admin.api";
	
	static private UIAdminApiComponent instance;
	
	/**
	 * registers this object as the shared instance
	 */
	public UIAdminApiComponent() {
	  super();
	  // A later construction replaces the shared instance.
	  instance = this;
	}
	
	/**
	 * return the instance
	 * @return the initialized <code>UIAdminApiComponent</code> object
	 * @see UIAdminApiComponent
	 */
	public final static UIAdminApiComponent getInstance() {
		// Null until the constructor has run once.
		return instance;
	}

   

}
