package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.performance.IdentificationSection;

/**
 * Helper with static methods only. The global id is built from the section's namespace, project id
 * and asset id, passed in that order.
 */
public final class AssetConverterUtils {
	  
    /**
     * Determines the global id of an asset from its namespace,
     * projectId and assetId.
     *
     * @param  section  the asset's identification information.
     *
     * @return  The global id
     */
	public static String getGlobalId(IdentificationSection section){
        String globalId = UUIDutils.createGlobalId(section.getNamespace(), 
            section.getProjectId(), section.getAssetId());
       return globalId;
	}
	  
}
