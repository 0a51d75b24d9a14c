package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.Date;

/**
 * Interface to be implemented by the Changelist implementation of the model, 
 * storing the elements of a Changelist
 * 
 */
public interface IChangelist extends IModelObject
{
	/**
	 * Gets the comment associated with the change list
	 * @return the comment for the changelist
	 * @throws ModelException if the comment cannot be fetched
	 */
	public String getComment()
		throws ModelException;
		
	/**
	 * Sets the comment associated with the change list
	 * @param comment the new change list comment
	 * @throws ModelException if the comment cannot be set
	 */
	public void setComment(String comment)
		throws ModelException;
	
    /**
     * Gets the Changelist's owner. 
     * @return the owner of the changelist
     * @throws ModelException if the changelist's owner cannot be fetched
     */
    public IUser getOwner()
        throws ModelException;

    /**
     * Gets the submission date
     * @return the date when the changelist was committed to the repository
     * @throws ModelException is the submission can't be retrieved
     */
    public Date getSubmissionDate()
        throws ModelException;
    
    /**
     * Get all versions contained in the changelist
     * @return all versions that are part of the changelist
     * @throws ModelException if the changelist cannot be fetched
     */
    public IVersion[] versions()
        throws ModelException; 

	/**
	 * Adds a new version to the changelist. If a version of the same asset
	 * exists in the same project, the older version are removed
	 * and the newer a version is added.
	 * 
	 * @param version version added to the changelist
	 * @throws ModelException if the version cannot be added
	 */
	public void add(IVersion version)
		throws ModelException;
}
