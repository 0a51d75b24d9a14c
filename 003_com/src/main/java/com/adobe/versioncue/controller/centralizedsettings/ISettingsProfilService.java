/*
 * Contract for looking up, listing and storing settings profiles per workspace; storing also takes
 * recipient identifiers and returns the users they resolve to.
 */
package com.adobe.versioncue.controller.centralizedsettings;

import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.List;

public interface ISettingsProfilService
{
	public ISettingsProfile getSettingsProfile(String name, String workspaceId);
	public List<ISettingsProfile> listAllSettingsProfiles();
	public List<ISettingsProfile> listSettingsProfiles(String workspaceId);
	public List<IUser> storeSettingsProfile(ISettingsProfile profile, List<String> recipientList);
}
