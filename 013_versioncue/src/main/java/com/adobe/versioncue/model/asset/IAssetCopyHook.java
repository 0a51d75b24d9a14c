package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObjectProperty;

/**
 * Interface to be implemented by classes that specify
 * the behaviour when copying.
 *
 *
 */
public interface IAssetCopyHook
{
    /**
     * Determine if the property should be copied 
     * @param property
     * @return true if it should be copied 
     */
    public boolean shouldCopy(IModelObjectProperty property);
    

    /**
     * Copy the asset before inserting 
     * @param input
     * @return the copy
     */
    public IAsset getCopy(IAsset input);
	
}
