package com.adobe.versioncue.vcsync.server;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.VCPlugin;

import org.osgi.framework.BundleContext;

/**
 * Sync plugin
 */
public class SyncPlugin extends VCPlugin {
	private static SyncPlugin instance;

	private static IAccessControl accessCtl;

	/**
	 * Starts the plugin and looks up the access control.
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;

		ControllerCore controllerCore = ControllerCore.getInstance();
		accessCtl = controllerCore.getController(IAccessControl.class);
	}

	/**
	 * Gets the plugin instance.
	 * 
	 * @return the plugin instance.
	 */
	public static SyncPlugin getInstance() {
		return instance;
	}

	/**
	 * Gets the project controller.
	 * 
	 * @return the project controller.
	 */
	public IProjectController getProjectCtl() {
		ControllerCore core = ControllerCore.getInstance();
		return core.getController(IProjectController.class);
	}

	/**
	 * Gets the user controller.
	 * 
	 * @return the user controller.
	 */
	public IUserController getUserCtl() {
		ControllerCore core = ControllerCore.getInstance();
		return core.getController(IUserController.class);
	}

	/**
	 * Gets the asset controller.
	 * 
	 * @return the asset controller.
	 */
	public IAssetController getAssetCtl() {
		ControllerCore core = ControllerCore.getInstance();
		return core.getController(IAssetController.class);
	}

	/**
	 * Gets the AccessControl.
	 * 
	 * @return the AccessControl.
	 */
	public IAccessControl getAccessCtl() {
		return accessCtl;
	}
}
