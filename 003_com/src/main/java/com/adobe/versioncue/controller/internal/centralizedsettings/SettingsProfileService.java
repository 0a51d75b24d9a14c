/*
 * Default profile service that delegates reads and writes to the DAO from
 * SettingsProfileDaoFactory, fetched afresh on every call. Storing saves the profile, then its
 * recipient identifiers, and then resolves those identifiers into users through the access-control
 * factories. The resolved users are returned as a list.
 */
package com.adobe.versioncue.controller.internal.centralizedsettings;

import com.adobe.versioncue.controller.centralizedsettings.CentralizedSettingsPlugin;
import com.adobe.versioncue.controller.centralizedsettings.ISettingsProfilService;
import com.adobe.versioncue.controller.centralizedsettings.ISettingsProfile;
import com.adobe.versioncue.controller.centralizedsettings.storage.SettingsProfileDaoFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsProfileService implements ISettingsProfilService
{

	/**
	 * Scans the profiles visible to the workspace and, because the loop does not stop at a match,
	 * returns the last profile with the matching name, or null if none matches.
	 */
	public ISettingsProfile getSettingsProfile(String name, String workspaceId)
	{
		ISettingsProfile settingsProfile = null;

		List<ISettingsProfile> profiles = SettingsProfileDaoFactory.getSettingsProfileDao()
				.getSettingsProfilesForRecipient(workspaceId);
		for (ISettingsProfile profile : profiles)
		{
			if (profile.getName().equals(name))
				settingsProfile = profile;
		}
		return settingsProfile;
	}

	public List<ISettingsProfile> listAllSettingsProfiles()
	{
		return SettingsProfileDaoFactory.getSettingsProfileDao().getAllSettingsProfiles();
	}

	public List<ISettingsProfile> listSettingsProfiles(String workspaceId)
	{
		return SettingsProfileDaoFactory.getSettingsProfileDao().getSettingsProfilesForRecipient(workspaceId);
	}

	public List<IUser> storeSettingsProfile(ISettingsProfile profile, List<String> recipientList)
	{
		// A null profile or a missing or empty recipient list stores nothing and yields an empty
		// list.
		if (profile == null || recipientList == null || recipientList.isEmpty())
		{
			return new ArrayList<IUser>();
		}
		// The profile is saved before its recipients are recorded under its name.
		SettingsProfileDaoFactory.getSettingsProfileDao().saveSettingsProfile(profile);
		SettingsProfileDaoFactory.getSettingsProfileDao().saveRecipients(profile.getName(), recipientList);

		return new ArrayList<IUser>(getCorrespondingUsers(recipientList));
	}

	/**
	 * A set is used so that a user reached through several groups, or listed both directly and
	 * through a group, appears only once.
	 */
	protected Set<IUser> getCorrespondingUsers(List<String> identifier)
	{
		Set<IUser> users = new HashSet<IUser>();
		// If "EVERYONE" appears anywhere in the list, all enabled users are returned and the other
		// identifiers are ignored; a model failure is logged and gives an empty set.
		if (identifier.contains("EVERYONE"))
		{
			try
			{
				IUser[] userArray = UserFactory.getEnabledUsers(false);
				for (IUser user : userArray)
				{
					users.add(user);
				}
			}
			catch (ModelException e)
			{
				CentralizedSettingsPlugin.getInstance().getLog().error(this, "Error ", e);
			}
		}
		else
		{
			for (String id : identifier)
			{
				try
				{
					// Each identifier is parsed on its own, and any failure while resolving it is
					// logged and skipped, so one bad entry does not stop the rest; types other
					// than 1 and 2 add nothing.
					SecurityIdentifier si = SecurityIdentifier.valueOf(id);
					// type 2: group, type 1: user
					if (2 == si.getType())
					{
						IGroup group = GroupFactory.findById(si.getId());

						IUser[] tmp = group.getUsers();
						for (IUser user : tmp)
						{
							users.add(user);
						}
					}
					else if (1 == si.getType())
					{
						users.add(UserFactory.findById(si.getId()));
					}
				}
				catch (Exception e)
				{
					CentralizedSettingsPlugin.getInstance().getLog().error(this, "Error ", e);
				}
			}
		}
		return users;
	}
}
