/*
 * Contract for saving plugin settings from multi-valued keyed data and loading them back.
 */
package com.adobe.versioncue.ui.admin.api;

import java.util.Map;

public interface IPluginAdminActions {
	PluginAdminActionResult savePluginSettings(Map<String, String[]> data);

	PluginAdminActionResult loadPluginSettings();
}
