/*
 * Plugin entry class that keeps its last constructed instance in a static field and hands out
 * controllers fetched from the ControllerCore singleton by interface type.
 */
package com.adobe.versioncue.webdav;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.ILockController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.core.VCPlugin;

import org.eclipse.core.runtime.Platform;

public class WebDavPlugin extends VCPlugin {

	public static final String MODUL_NAME = "WebDav"; 
	
	private static WebDavPlugin instance = null;
	
	public WebDavPlugin() {
		super();
	
		// getInstance returns null until this constructor has run.
		instance = this; 
	}
		
	public static final WebDavPlugin getInstance() {
		return instance;
	}	
		
	/**
	 * Returns null whenever debugging is off, without consulting the platform.
	 */
	public String getDebugOption(String id) {
		return isDebugging() ? Platform.getDebugOption(id) : null;
	}

	/**
	 * Despite the name, returns the asset controller; each accessor looks its controller up again
	 * on every call rather than caching it.
	 */
	public static IAssetController getCoreController() {
		ControllerCore controllerCore = ControllerCore.getInstance();
		return controllerCore.getController(IAssetController.class);
	}

	public static IMetadataController getMetadataController(){
		ControllerCore controllerCore = ControllerCore.getInstance();
		return controllerCore.getController(IMetadataController.class);
	}
	
	public static ILockController getLockFunctionController(){
		ControllerCore controllerCore = ControllerCore.getInstance();
		return controllerCore.getController(ILockController.class);
	}	
	
}
