package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.utils.IURICache;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to be implemented by all Asset implementations of the model. An Asset is 
 * an entity belonging to a specific Project and owned by a certain user. Properties 
 * includes name, creation date, modification dates. Also includes getters to navigate 
 * the tree structure.
 *
 */
public interface IAsset extends IModelObject, IAssetIdentity
{	
    /**
     * Get the int of the assets type.
     * @return the asset type
     * @throws ModelException if the type cannot be fetched
     **/
    public Integer getType()
        throws ModelException;
		
	/**
     * Get the asset's parent asset container
     * @return the parent asset container or null if the container is directly
     *  below a project.
     * @throws ModelException if the parent cannot be fetched
     */
    public IAssetContainer getParent()
        throws ModelException;

		/**
	* Get the asset's parent asset container id.
	*
	* @return the parent asset container id or null if the container is directly
	*  below the project.
	* @throws ModelException if the parent container id cannot be fetched
	*/
    public Integer getParentId()
        throws ModelException;
		
	/**
     * Sets the Asset's parent Asset Container Object
     *
     * @param parent the new Parent Asset Container, may be null
     * @throws ModelException if the parent cannot be set
     */
	public void setParent(IAssetContainer parent) 
		throws ModelException;

    /**
	 * Get the asset's project
	 * 
     * @return this asset's project
     * @throws ModelException if the project cannot be fetched
     */
    public IProject getProject()
        throws ModelException;
		
		/**
		* Get the project id of the asset.
		* 
		* @return the project id of the asset.
		* @throws ModelException if the project id cannot be fetched
		*/
    public Integer getProjectId()
        throws ModelException;
	
    /**
     * Gets the Asset's name
     *
     * @return the asset's name
     * @throws ModelException if the name cannot be fetched
     */
    public String getName()
        throws ModelException;

    /**
     * Sets the Asset's name
     *
     * @param name the new Asset's name
     * @throws ModelException if the name cannot be set
     */
    public void setName(String name) 
    	throws ModelException;

    /** 
     * Gets the Asset's creation date
     *
     * @return the asset's creation date
     * @throws ModelException if the date cannot be fetched
     */
    public Date getCreationDate() 
    	throws ModelException;

    /** 
     * Sets the Asset's creation date
     *
     * @param creationDate the new Creation Date
     * @throws ModelException if the date cannot be set
     */
    public void setCreationDate(Date creationDate)
    	throws ModelException;

    /**
     * Gets the Asset's modification date
     *
     * @return the asset's modification date
     * @throws ModelException if the date cannot be fetched
     */ 
    public Date getModificationDate()
    	throws ModelException;

    /**
     * Sets the Asset's modification date
     *
     * @param modificationDate the new Modification Date
     * @throws ModelException if the date cannot be set
     */ 
    public void setModificationDate(Date modificationDate)
    	throws ModelException;

    /**
     * Get the asset's generation count.  The generation
     * count increases whenever the content of an asset,
     * or one of it's children is modified.  It can
     * be used to determine if the contents of an 
     * asset have changed for the purposes of caching.
     *
     * @return the asset's generation count
     * @throws ModelException if the generation count cannot be fetched
     */
    public int getGeneration() 
    	throws ModelException;

    /**
     * <b>note</b>: This method should not be used for repository access.  Instead
     *  the {@link #getURI(IURICache)} method should be used with an IURICache
     *  object to optimize repository access.
     *
     * Find a URI relative to this repository that 
     * represents the location of this asset.  The
     * URI generated will be the one that uniquely
     * identifies this asset within the repository.
     *
     * @return the URI identifying the asset
     * @throws ModelException if the uri cannot be fetched
     */
    public URI getURI()
    	throws ModelException;

    /**
     * Find a URI relative to this repository that 
     * represents the location of this asset.  The
     * uri cache is used to speed up path resolution
	 * of frequently asked parent paths.
     *
     * @param cache caching object to speed up repeated fetching of 
	 * the URI for assets that have common parent containers
     * @return the URI indentifying the asset
     * @throws ModelException if the uri cannot be fetched
     */
    public URI getURI(IURICache cache)
    	throws ModelException;

	/**
	 * Check if the asset has been deleted
     * @return true if the asset has been deleted
     * @throws ModelException if the asset's deleted state cannot be fetched
	 */
	public boolean isDeleted()
		throws ModelException;
       
	/**
	 * Deletes this Asset.
	 * @throws ModelException if the asset cannot be deleted
	 */
    public void delete()
        throws ModelException;
    
    /**
     * Undeletes an asset
     * @param monitor the progress monitor
     * @throws ModelException if the asset cannot be undeleted
     * @throws OperationCanceledException if the operation has been canceled
     */
	public void undelete(IProgressMonitor monitor)
		throws ModelException, OperationCanceledException;
	
    /**
     * Gets the Asset's owner. The ownership of the asset implies the ownership of its revisions as well
     * @return the owner of the asset
     * @throws ModelException if the asset's owner cannot be fetched
     */
    public IUser getOwner()
        throws ModelException;
    	     
    /**
     * Persist a property value. This adds or update a property to the repository
     * @param category to determine the property name space
     * @param name the property name
     * @param value the property value the newly persistent value
     * @throws ModelException in any case of nonpersistence     
     */
    public void setPersistentProperty(PropertyCategoryEnum category, String name, Object value) 
        throws ModelException;

    /**
     * Get all persistent properties, versionproperties are not included
     * @return IAssetProperties persistent asset properties
     * @throws ModelException if the persistent properties cannot be fetched
     */    
    public IAssetProperty[] getPersistentProperties() 
        throws ModelException;
    
    /**
     * Get the persistent property value, 
     * @param category to determine the property name space,
     * @param name the property name
     * @return IAssetProperty the persistent  value, 
     * @throws ModelException in any case of nonexistence of the property value 
     */
    public IAssetProperty getPersistentProperty(PropertyCategoryEnum category, String name) 
        throws ModelException;
    
    /**
     * Remove the persistent property,
     * @param category to determine the property name space,
     * @param name the property name
     * @return IAssetProperty the removed asset property
     * @throws ModelException if the persistent property cannot be removed
     */    
    public IAssetProperty removePersistentProperty(PropertyCategoryEnum category, String name)
        throws ModelException;

    /**
     * Replaces the persistent properties of the given category
     * @param category to determine the property name space
     * @param replacementProperties the replacement properties
     * @return the resulting asset properties
     * @throws ModelException if the properties cannot be replaced
     */    
	IAssetProperty[] replacePersistentProperties(PropertyCategoryEnum category, Map replacementProperties) throws ModelException;

	/**
     * Determines if this asset is a container. 
     * @return true if the asset is a tree node
     * @throws ModelException if the container test cannot be fetched
     */
    public boolean isContainer()
        throws ModelException;

   	/**
      * Determines if this asset is a reference
      * @return true if the asset is a  reference
	  * @throws ModelException if the reference test cannot be fetched
      */
    public boolean isReference() 
		throws ModelException;

    /**
     * Returns true if this asset is a phantoms,
     *
     * @return true if the asset is a phantom
	 * @throws ModelException if the phantom test cannot be fetched
     */
	public boolean isPhantom()
		throws ModelException;
    
    /**
     * Returns true if this asset has not been persisted in the database
     * @return true if the asset has not been persisted in the database
     * @throws ModelException if the new test fails
     */    
    public boolean isNew() 
    	throws ModelException;
    
	/**
	 * Copies this asset to the specified target container using the specified
	 * hook implementation. The copy hook decides which properties should be copied
	 * and provides the copies of assets. The copy operation is performed using
	 * the progress monitor.
	 * @param monitor progress monitor
	 * @param name new asset name
	 * @param targetContainer target container
	 * @param owner owner of the copy
	 * @param copyHook copy hook decides what and how to copy
	 * @return the copy
	 * @throws ModelException if the asset cannot be copied
     * @throws OperationCanceledException if the operation has been canceled
	 */
	public IAsset copy(IProgressMonitor monitor, String name, IAssetContainer targetContainer, IUser owner, IAssetCopyHook copyHook)
			throws ModelException, OperationCanceledException;
		
    /**
     * Accepts the specified visitor
     *
     * @param monitor the progress monitor
     * @param visitor the asset visitor
     * @throws InvocationTargetException
     * @throws OperationCanceledException if the operation has been canceled
     */
	public void accept(IProgressMonitor monitor, IAssetVisitor visitor)
		throws InvocationTargetException, OperationCanceledException;
		
    /**
     * Accepts the specified visitor
     *
     * @param monitor the progress monitor
     * @param visitor the asset visitor
     * @param site if true the children are visited as well 
     * @throws InvocationTargetException
     * @throws OperationCanceledException if the operation has been canceled
     */
	public void accept(IProgressMonitor monitor, IAssetVisitor visitor, boolean site)
		throws InvocationTargetException, OperationCanceledException;

	/**
	 * Lock the asset.
     *
     * @param newLock the lock to apply
     * @return ILock an Asset Lock
     * @throws ModelException if an error occurs
     */
	public ILock lock(ILock newLock)
		throws ModelException;
	
	/**
	 * Unlocks an asset.
     *
     * @param user the user who is trying to unlock the asset
     * @param comment the unlock comment
	 * @param token the unlock token
	 * @throws ModelException if an error occurs
     * @return ILock if not null, the lock would have been removed
	 */
	public ILock unlock(IUser user, LockToken token, String comment)
		throws ModelException;
	
	/**
	 * Cancels a lock and removes it from the database.
	 * 
	 * @param token the authentication token which must match with the existing
	 * lock.token for a succesful unlock. The user isn't explicitly checked! 
     * @return ILock, the lock that would have been removed
	 * @throws ModelException
	 */
	public ILock cancelLock(LockToken token) throws ModelException;
	
	/**
	 * Get the ILock object for this asset
	 * @return ILock null if there is no lock, otherwise the ILock 
	 * @throws ModelException if the lock cannot be fetched
	 */
	public ILock getLock()
		throws ModelException;
	
	/**
	 * Sets the asset lock. This will replace the old lock object but not close
	 * it.
	 * This method is for manually importing a lock.
	 * @param lock the new lock
     */
	public void setLock(ILock lock) throws ModelException;
	
	/**
	 * Remove the lock from the asset and close it.
	 * This method is for manually removing a lock.
	 * @param lock the lock that is stored on the asset
	 */
	public void removeLock(ILock lock)	throws ModelException;
	
	/**
	 * Gets the basic cache
     *
     * @return the basic cache
     * @throws ModelException if an error occurs
     */
	public String getBasicCache()
		throws ModelException;
    
    /**
     * Gets the metadata cache
     *
     * @return the Metadata Cache
     * @throws ModelException if an error occurs
     */
    public String getMetadataCache()
        throws ModelException;
    
    /**
     * Gets the content cache
     *
     * @return the Content Cache
     * @throws ModelException if an error occurs
     */
    public String getContentCache()
        throws ModelException;
        
    /**
     * Gets the alternate cache
     *
     * @return the Alternate Cache
     * @throws ModelException if an error occurs
     */
    public String getAlternateCache()
        throws ModelException;
    
    /**
     * Gets the versions cache
     *
     * @return the Versions Cache
     * @throws ModelException if an error occurs
     */
    public String getVersionsCache()
        throws ModelException;


    /**
     * Gets the external reference of this asset
     *
     * @return external reference belonging to this asset
     * @throws ModelException
     *             Thrown in case of any error the model layer
     */
    public ExternalReference getExternalReference() throws ModelException;

    /**
     * Sets the external reference for this asset.
     *
     * @param ref
     *            the external reference for this asset
     * @throws ModelException
     *             Thrown in case of any error the model layer
     */
    public void setExternalReference(ExternalReference ref) throws ModelException;


  /**
   * Removes the external reference of this document
   *
   * @throws ModelException
   *             Thrown in case of any error the model layer
   */
  public void removeExternalReference() throws ModelException;
	
}
