package com.adobe.versioncue.controller.backup;

import com.adobe.versioncue.controller.internal.backup.helper.IIdMapper;

/**
 * Interface to convert backup properties from an old format to the new format
 *
 */
public interface IPropertyConverter
{
    /**
	 * Return a list of asset properties or version properties this converter should be registered for
	 * @return the names of the supported properties
	 */
	public String[] supportedProperties();
	
	/**
	 * convert an asset property
	 * @param name the original name of the property (cannot be changed)
	 * @param version the original version of the workgroup or null if the asset does not exists in this workgroup
	 * @param originalValue the original value of the property
	 * @param idMapper the mapper for ids
	 * @return the converted value
	 */
	public Object convertAssetProperty(String name, Integer version, Object originalValue, IIdMapper idMapper);

	/**
	 * convert a version property
	 * @param name the original name of the property (cannot be changed)
	 * @param version the original version of the workgroup or null if the assetversion does not exists in this workgroup
	 * @param originalValue the original value of the property
	 * @param idMapper the mapper for ids
	 * @return the converted value
	 */
	public Object convertAssetVersionProperty(String name, Integer version, Object originalValue, IIdMapper idMapper);
	
}
