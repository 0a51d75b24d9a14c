/*
 * Creates a named settings section: it draws an id from SequenceManager, creates the record with
 * the name, stores the value on the persistent object, then wraps it and links the wrapper to its
 * settings. PDOException is rethrown as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHSettingsSection;
import com.adobe.versioncue.edgextend.BHSettingsSectionHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.SettingsSectionFactory;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;
import com.melmera.ddc.pdo.PDOException;

/**
 *	SettingsSectionFactoryImpl.java
 */
public class SettingsSectionFactoryImpl implements SettingsSectionFactory.IFactory
{
	public ISettingsSection create(ISettings settings,String name, String value) throws ModelException
	{
		// Assertions
		assert (name!=null) : "name != null";
		assert (value!=null) : "value != null";

		try
		{
			int id = SequenceManager.getInstance().createSettingsSectionId();

			BHSettingsSectionHome fact = BHSettingsSectionHome.getInstance();
			BHSettingsSection pdo = fact.create(id,name);
			
            // The value is set on the persistent object before wrapping; the settings are linked
            // on the wrapper afterwards and are not null-checked.
            pdo.setStringValue(value);
			ISettingsSection result = (ISettingsSection)WrapManager.getInstance().wrapObject(pdo);
            result.setSettings(settings);
			return result;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

} // SettingsSectionFactoryImpl
