package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.settings.ISettings;
import com.adobe.versioncue.model.settings.ISettingsSection;

/**
 * Provides operations to create {@link ISettingsSection} objects for
 * {@link ISettings} objects.
 * 
 */
public final class SettingsSectionFactory
{
	/**
	 * Creates a new <tt>ISettingsSection</tt> object with the specified section 
	 * <tt>name</tt> and section properties <tt>value</tt>.
	 * 
	 * @param settings the instance of <code>ISettings</code> to associate with this
	 * <code>ISettingsSection</code> object
	 * @param name the name to set for a new <tt>ISettingsSection</tt> object
	 * @param value the value to set for a new <tt>ISettingsSection</tt> object
	 * @return a new <tt>ISettingsSection</tt> object
	 * @throws ModelException if a new <tt>ISettingsSection</tt> object cannot
	 * be created
	 */
	public static ISettingsSection create(ISettings settings, String name, String value) throws ModelException
	{
		// Arguments are forwarded unchanged; unlike the project and label name methods, the
		// section name is not Unicode-normalized here.
		return getInstance().create(settings, name, value);
	}
	
	/**
	 * The default private constructor disables instantiation of this factory.
	 */
	private SettingsSectionFactory()
	{
		return;
	}
	
	private static IFactory getInstance()
	{
		// Looked up on each call, never cached.
		return ModelPlugin.getFactoryManager().getSettingsSectionFactory();
	}

	/**
	 * Describes the contract for the factory implementor.
	 * 
	 */
	public static interface IFactory
	{
		public ISettingsSection create(ISettings settings, String name, String value) throws ModelException;
	}
}
