/*
 * Abstract base implementing the settings contract while leaving both load and save abstract for
 * subclasses to supply.
 */
package com.adobe.versioncue.ui.admin.api;

import java.util.Map;

public abstract class PluginAdminActionsAdapter implements IPluginAdminActions {

	public abstract PluginAdminActionResult loadPluginSettings();

	public abstract PluginAdminActionResult savePluginSettings(
			Map<String, String[]> data);

}
