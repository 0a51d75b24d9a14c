package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.model.IModelObjectProperty;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.identities.IVersionIdentity;

/**
 * Represents a literal instance of a property that represents utility information about an {@link IVersion}.
 * 
 * There are some important nuances to note about the difference between {@link IVersionProperty} and
 * {@link IAssetProperty}.  {@link IVersionProperty} belongs to a particular version of a versionable 
 * asset object.  However, version properties can be sticky.  That is, it can "stick" to its parent
 * asset object (see {@link IVersionableAsset}.  For example, when a working copy is committed to
 * the model, all "sticky" version properties will be transferred to the associated asset object.
 * However, all non-"sticky" version properties are left associated with its original version object.
 * 
 */
public interface IVersionProperty extends IModelObjectProperty
{
	/**
	 * Retrieves the {@link IVersionIdentity} that corresponds to this <tt>IVersionProperty</tt>
	 * object.
	 * 
	 * @return the <tt>IVersionIdentity</tt> that corresponds to this 
	 * <tt>IVersionProperty</tt> object
	 * <p>
	 * 
	 * @throws ModelException if the <tt>IVersionIdentity</tt> could not be determined
	 * 
	 */
	public IVersionIdentity getVersionIdentity() throws ModelException;
	
	/**
	 * Returns whether or not this property can "stick" to its parent asset object.
	 * 
	 * @return returns whether or not this property can "stick" to its parent asset object.
	 * @throws ModelException if the sticky value could not be determined
	 * 
	 */
	public boolean isSticky() throws ModelException;
		
	/**
	 * Sets whether or not this property can "stick" to its parent asset object.
	 * 
	 * @param isSticky whether or not this property should "stick" to its parent asset object
	 * @throws ModelException if this property could not set its sticky value
	 * 
	 */
	public void setSticky(boolean isSticky) throws ModelException;
}
