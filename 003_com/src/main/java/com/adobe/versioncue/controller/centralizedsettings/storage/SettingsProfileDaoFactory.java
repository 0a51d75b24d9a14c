/*
 * Static holder for the profile DAO: a DAO injected through setSettingsProfileDao is returned when
 * present, otherwise each call builds a new default SettingsProfileDao.
 */
package com.adobe.versioncue.controller.centralizedsettings.storage;

import com.adobe.versioncue.controller.centralizedsettings.CentralizedSettingsPlugin;
import com.adobe.versioncue.controller.internal.centralizedsettings.storage.SettingsProfileDao;

public class SettingsProfileDaoFactory
{

	private static final SettingsProfileDaoFactory instance = new SettingsProfileDaoFactory();
	private ISettingsProfileDao dao;

	public static ISettingsProfileDao getSettingsProfileDao()
	{
		return instance.dao != null ? instance.dao : (ISettingsProfileDao) new SettingsProfileDao();
	}

	/**
	 * Logs through the plugin singleton, so the plugin must already exist; null reverts to the
	 * default DAO.
	 */
	public static void setSettingsProfileDao(ISettingsProfileDao settingsProfileDao)
	{
		instance.dao = settingsProfileDao;

		CentralizedSettingsPlugin.getInstance().getLog().info(instance, "External DAO added");
	}
}
