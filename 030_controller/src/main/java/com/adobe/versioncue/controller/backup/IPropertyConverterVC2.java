package com.adobe.versioncue.controller.backup;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;

import java.util.Map;

/**
 * Interface to convert backup properties from an old format to the new format
 *
 */
public interface IPropertyConverterVC2 {
	
    public String[] supportedProperties();
    /**
     * Unlike IPropertyConverter, nothing is returned; each call gets the target property and the
     * map of old properties.
     */
    public void convertAssetProperty(AssetProperty property, Map oldProperties) throws VersionCueException;
    public void convertAssetVersionProperty(AssetVersionProperty property, Map oldProperties) throws VersionCueException;
	
}
