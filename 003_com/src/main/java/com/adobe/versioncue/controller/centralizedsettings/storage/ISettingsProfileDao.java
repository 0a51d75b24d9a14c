/*
 * Storage contract for settings profiles and for the recipient identifiers assigned to each
 * profile name, queried by recipient identifier or in full.
 */
package com.adobe.versioncue.controller.centralizedsettings.storage;

import com.adobe.versioncue.controller.centralizedsettings.ISettingsProfile;

import java.util.List;

public interface ISettingsProfileDao
{
	public ISettingsProfile getSettingsProfileByName(String name);

	public List<ISettingsProfile> getSettingsProfilesForRecipient(String identifier);

	public List<ISettingsProfile> getAllSettingsProfiles();

	public void saveSettingsProfile(ISettingsProfile profile);

	public void saveRecipients(String profileName, List<String> recipientList);
}
