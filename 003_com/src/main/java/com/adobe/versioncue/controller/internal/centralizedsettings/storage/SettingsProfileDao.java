package com.adobe.versioncue.controller.internal.centralizedsettings.storage;

import com.adobe.versioncue.controller.centralizedsettings.ISettingsProfile;
import com.adobe.versioncue.controller.centralizedsettings.storage.ISettingsProfileDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the settings profiles in the plug-in's {@link FileStorage}: each profile under its name,
 * and the identifiers of its recipients under the name with {@link #RECIPIENTS_PREFIX}. All DAOs
 * share one storage, which is read from disk when first used.
 */
public class SettingsProfileDao implements ISettingsProfileDao
{
	private static final String RECIPIENTS_PREFIX = "recipients:";

	/** recipient identifier that stands for every user */
	private static final String EVERYONE = "EVERYONE";

	private static FileStorage storage;

	private static synchronized FileStorage getStorage()
	{
		if (storage == null)
		{
			storage = new FileStorage();
		}
		return storage;
	}

	public synchronized ISettingsProfile getSettingsProfileByName(String name)
	{
		return (ISettingsProfile) getStorage().get(name);
	}

	/**
	 * The profiles sent to the identifier, or to everyone.
	 */
	@SuppressWarnings("unchecked")
	public synchronized List<ISettingsProfile> getSettingsProfilesForRecipient(String identifier)
	{
		List<ISettingsProfile> result = new ArrayList<ISettingsProfile>();
		for (ISettingsProfile profile : getAllSettingsProfiles())
		{
			List<String> recipients = (List<String>) getStorage().get(RECIPIENTS_PREFIX + profile.getName());
			if (recipients != null && (recipients.contains(identifier) || recipients.contains(EVERYONE)))
			{
				result.add(profile);
			}
		}
		return result;
	}

	public synchronized List<ISettingsProfile> getAllSettingsProfiles()
	{
		List<ISettingsProfile> result = new ArrayList<ISettingsProfile>();
		for (Object value : getStorage().getAllValues())
		{
			if (value instanceof ISettingsProfile)
			{
				result.add((ISettingsProfile) value);
			}
		}
		return result;
	}

	/**
	 * Replaces a profile of the same name.
	 */
	public synchronized void saveSettingsProfile(ISettingsProfile profile)
	{
		getStorage().put(profile.getName(), profile);
	}

	/**
	 * Replaces the recipients of the profile.
	 */
	public synchronized void saveRecipients(String profileName, List<String> recipientList)
	{
		getStorage().put(RECIPIENTS_PREFIX + profileName, new ArrayList<String>(recipientList));
	}
}
