/*
 * Static holder for the settings profile service: an injected implementation wins, otherwise each
 * call gets a new default SettingsProfileService.
 */
package com.adobe.versioncue.controller.centralizedsettings;

import com.adobe.versioncue.controller.internal.centralizedsettings.SettingsProfileService;

public class SettingsProfileServiceFactory
{
	private static final SettingsProfileServiceFactory instance = new SettingsProfileServiceFactory();
	private ISettingsProfilService service;

	public static ISettingsProfilService getSettingsProfileService()
	{
		return instance.service != null ? instance.service : new SettingsProfileService();
	}

	/**
	 * Requires the plugin to be constructed, since it logs through
	 * CentralizedSettingsPlugin.getInstance(); passing null restores the default.
	 */
	public static void setSettingsProfileService(ISettingsProfilService service)
	{
		instance.service = service;
		CentralizedSettingsPlugin.getInstance().getLog().info(instance, "External service added.");
	}
}
