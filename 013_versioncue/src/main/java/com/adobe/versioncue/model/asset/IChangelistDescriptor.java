package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;

/**
 * Interface describing a changelist that is being assembled
 * before it is created in the model
 * 
 */
public interface IChangelistDescriptor
{
	/**
	 * Add an asset to the changelist
	 * @param version the asset version that is
	 * being added to the changelist
	 */
	void addAsset(IVersion version)  
	throws VersionCueException;
	
	/**
	 * Get the user supplied changlist comment
	 * @return the comment string
	 */
	public String getComment();
	

    /**
     * Create a new model changelist and clears this local one
     * @return changelist
     * @throws ModelException if the changelist cannot be created
     */
    public IChangelist getChangelist()    
            throws ModelException;  
    
	/**
	 * Return the changelist to the initial state.
	 */
	public void reset();
}
