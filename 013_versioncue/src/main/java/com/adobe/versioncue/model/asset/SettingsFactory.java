package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.settings.ISettings;

/**
 * Provides operations to create {@link ISettings} objects.
 * 
 */
public final class SettingsFactory
{
	/**
	 * Creates a new <tt>ISettings</tt> object associated with the specified 
	 * <tt>IAsset</tt>.
	 * 
	 * @param asset the asset to associate with the new 
	 * <tt>ISettings</tt> object
	 * @return a new <tt>ISettings</tt> object
	 * @throws ModelException if a new <tt>ISettings</tt> object cannot be created
	 */
	public static ISettings create(IAsset asset) throws ModelException
	{
		// Forwards to the implementation the plugin's factory manager holds at call time; the new
		// settings object is tied to the given asset.
		return getInstance().create(asset);
	}
	
	/**
	 * The default private constructor disables instantiation of this factory.
	 */
	private SettingsFactory()
	{
		return;
	}
	
	private static IFactory getInstance()
	{
		return ModelPlugin.getFactoryManager().getSettingsFactory();
	}
	
	/**
	 * Describes the contract for the factory implementor.
	 * 
	 */
	public static interface IFactory
	{
		public ISettings create(IAsset asset) throws ModelException;
	}
}
