package com.adobe.versioncue.ui.admin.api;

import java.util.Map;

/**
 * the Interface for a Plugin for the Admin Button
 */
public interface IPluginAdminActions {

	/**
	 * load the plugin settings
	 * @return a <code>PluginAdminActionResult</code>
	 */
	public PluginAdminActionResult loadPluginSettings();
	
	
	/**
	 * Save the Plugin Settings
	 * @param settings setting to save, may contain information found in
	 * the <code>PluginAdminActionResult.getSettings()</code>
	 */
	public PluginAdminActionResult savePluginSettings(Map settings);
}
