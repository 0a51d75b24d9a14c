package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IAssetIdentity;

/**
 * Interface to be implemented by the property implementation of the model, 
 * storing commonalities values all AssetProperties must have. 
 * 
 */
public interface IAssetProperty extends IModelObjectProperty
{	
	/**
     * Fetches the identity of the asset
     *
     * @return the identity of the asset with the property
     */
    public IAssetIdentity getAssetIdentity()
        throws ModelException;
        
    /**
     * Returns the property's isSticky value
     * 
     * @return the value of the property
     * @throws ModelException if the property value cannot be fetched
     */
	public boolean isSticky() 
		throws ModelException; 
		
	/**
     * Sets the property's isSticky value
     * 
     * @param isSticky the new value of the property
     * @throws ModelException if the property value cannot be set
     */
	public void setSticky(boolean isSticky)
		throws ModelException; 	
}
