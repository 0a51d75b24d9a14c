package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Interface to be inherited by all Asset implementations that act as a 
 * container storing other Asset objects. 
 * 
 */
public interface IAssetContainer extends IAsset
{
	
	/** Depth for getting no children **/
	static final int DEPTH_ZERO = 0;

	/** Depth for just getting the first level of children **/
	static final int DEPTH_ONE = 1;

	/** Depth for getting all levels of children **/
	static final int DEPTH_INFINITE = Integer.MAX_VALUE;

	/**
	 * Gets all assets that are children of this node
	 * 
     * @return IAsset[] all assets
     * @throws ModelException if the assets cannot be fetched 
     */
	public IAsset[] assets() 
			throws ModelException;

	/**
	 * Determine if an asset by the given name exists within this container.
	 * @param name the name of the asset to look for
	 * @return true if an asset exist with the given name, and false otherwise.
	 * @throws ModelException if an error occurs
	 */
	public boolean exists(String name) 
			throws ModelException;
	
	/**
	 * Get a child with a particular name.
	 * @param name the name of the asset to look for
	 * @return the asset whose name is the same as the given string, or null if 
	 *  no such asset exists.
	 */
	public IAsset getChildByName(String name)
			throws ModelException;
		
	/**
	 * Navigates the path relative to the current Container.
	 * @param path the relative path to a resource
	 * @return the Asset with the path
	 */
	public IAsset find(Path path)
		throws ModelException;

	/**
	 * Navigates the path relative to the current Container.
	 * @param path the relative path to a resource
	 * @return the Asset with the path
	 */
	public IAsset find(String path)
		throws ModelException;
	
	/**
	 * Adds a new child to the container
	 * @param asset the new child asset
	 */
	public void add(IAsset asset) 
    	throws ModelException;
    	
    /**
     * Removes a child from the container
     * @param asset the child asset
     */
    public void remove(IAsset asset)
    	throws ModelException;
	
	/**
     * Undeletes an asset container
     * @param monitor the progress monitor
     * @param recursive if true the children are undeleted recursively as well
     * @throws ModelException if the asset cannot be undeleted
     * @throws OperationCanceledException if the operation has been canceled
     */
	public void undelete(IProgressMonitor monitor, boolean recursive)
		throws ModelException, OperationCanceledException;

}
