/*
 * Creates a settings record with an id from SequenceManager, wraps it as ISettings and attaches
 * the given asset to the wrapper. PDOException is rethrown as ModelException.
 */
package com.adobe.versioncue.internal.persistence.asset;

import com.adobe.versioncue.edgextend.BHSettings;
import com.adobe.versioncue.edgextend.BHSettingsHome;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.SettingsFactory;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.settings.ISettings;
import com.melmera.ddc.pdo.PDOException;

/**
 * SettingsFactoryImpl.java
 */
public class SettingsFactoryImpl implements SettingsFactory.IFactory
{
	public ISettings create(IAsset asset) throws ModelException
	{
        // Assertions
		assert (asset!=null) : "asset must not be null";
		
		try
		{
			int id = SequenceManager.getInstance().createSettingsId();

			BHSettingsHome fact = BHSettingsHome.getInstance();
			BHSettings pdo = fact.create(id);
			ISettings result = (ISettings)WrapManager.getInstance().wrapObject(pdo);
			// The asset goes on after wrapping because BHSettingsHome.create takes only the id.
			result.setAsset(asset);
			return result;
		}
		catch (PDOException ex)
		{
			throw ModelException.wrap(ex);
		}
	}

} // SettingsFactoryImpl
