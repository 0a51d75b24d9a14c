package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.utils.IURICache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An object representing an immutable and identifiable version of {@link IAsset}. An object that
 * implements this interface represents an immutable version of an {@link IVersionableAsset} that has
 * its own state information accessible through an {@link IXMPMetadata}. All objects that implement
 * this interface must inherit <code>toString()</code> and <code>equals()</code> methods along with
 * a <code>hashCode()</code> implementation. Thus it is recommended that the following methods be
 * implemented in unison:
 * 
 * <ol>
 * <li><code>toString()</code></li>
 * <li><code>equals(Object)</code></li>
 * <li><code>hashCode()</code></li>
 * </ol>
 * 
 * The <code>equals(Object)</code> method must return true for objects that represent the same
 * version identified by the same <code>Integer</code> return value from its 
 * <code>getVersionId()</code> method.
 * 
 * The <code>hashCode()</code> method must return the number returned from <code>getVersionId()</code>.
 * 
 * The <code>toString()</code> method must return <code>getName()</code> enclosed within the '<code>/</code>'
 * followed by the <code>int</code> value returned from <code>getVersionNumber()</code>. For example:
 * 
 * <p>
 * 
 * <code>
 * /VERSIONABLE_ASSET_NAME/VERSION_NUMBER
 * </code>
 * 
 */
public interface IVersion extends IModelObject, IVersionIdentity
{	
	/**
	 * This <tt>Integer</tt> value is the identifier of this <tt>IVersion</tt>.
	 * 
	 * @return the <tt>Integer</tt> identifier of this <tt>IVersion</tt>
	 * @throws ModelException if the <tt>Integer</tt> identifier for this 
	 * version could not be determined
	 * 
	 */
	public Integer getVersionId() throws ModelException;
	
	/**
	 * Retrieves the version generation from the <tt>IVersion</tt> object.
	 * 
	 * @return the version generation value from this <tt>IVersion</tt> object
	 * @throws ModelException if the version generation value could not be determined
	 * 
	 */
	public int getVersionGeneration() throws ModelException;
	
	/**
	 * Retrieves the {@link IVersionableAsset} that corresponds to this {@link IVersion}.
	 * 
	 * @return the {@link IVersionableAsset} that corresponds to this {@link IVersion}
	 * object
	 * @throws ModelException if the {@link IVersionableAsset} could not be determined
	 * 
	 */
	public IVersionableAsset getAsset() throws ModelException;

	/**
	 * Retrieves the name for this <code>IVersion</code>. This name is intended to be a short
	 * description of this version's underlying asset state.
	 */
	public String getName() throws ModelException;
	
	/**
	 * Retrieves the <code>URI</code> referencing this version. The <code>URI</code> retrieved
	 * is meant to be a unique identifier for this asset version. This <code>URI</code> is used 
	 * for many purposes, including indexing version assets for searching and tracking asset
	 * versions' metadata changes.
	 * 
	 * <p>
	 * 
	 * At a minimum, it is important that the <code>URI</code> returned by this method contain the 
     * following <code>ModelScheme</code> (see {@link com.adobe.versioncue.core.utils.uri.ModelScheme}):
     * 
     * - globalID
     * 
     * <p>
     * 
     * A <code>Project</code> (see {@link IProject}) is one context that deals with versions.  Thus,
     * the <code>URI</code> of a version is augmented with the following <code>ModelScheme</code>
     * entries:
     * 
     * - projectID
     * - projectName
     * 
     * <p>
     * 
     * The <code>AssetPath.VERSION_SPEC</code> (see {@link AssetPath}) is appended to the <code>URI</code>
     * if present. In this spec, it describes whether the version is a working copy or a specific
     * generation.
	 * 
	 * @return the path used to identify this <code>IVersion</code>
	 * @throws ModelException if the path of this <code>IVersion</code> could not be determined
	 */
    public URI getURI() throws ModelException;
    
    /**
     * Version of {@link IVersion#getURI()}, except that the global ID part 
     * of the URI is not regenerated if the cache of already calculated URI's is
     * not empty. This version is thus preferable to use under most circumstances, 
     * especially when processing a large list of objects. This method will throw an 
     * exception of type <code>ModelException</code>, for the same reasons as 
     * {@link IVersion#getURI()} does.
     * 
     * @param cache an instance of <code>IURICache</code> in which any already calculated URI's are found i.e. the
     * cache is read from before attempting computation, and written to afterwards. Use is optional: a <code>null</code>
     * value results in the same behavior as with the simpler {@link IVersion#getURI()} version above.
     * @return the path stored in this <code>IVersion</code>
     * @throws ModelException if the path of this <code>IVersion</code> could not be determined
     */
    public URI getURI(IURICache cache) throws ModelException;

	/**
	 * Retrieves the {@link IXMPMetadata} for this <code>IVersion</code>. The XMP
	 * metadata is meant to be a store for an asset's property information.
	 * 
	 * @return an instance of <code>IXMPMetadata</code>
	 * @throws ModelException if the XMP metadata could not be determined
	 * @see IXMPMetadata
	 */
	public IXMPMetadata getXMPMetadata() throws ModelException;
	
	/**
	 * Sets the {@link IXMPMetadata} for this <code>IVersion</code>. The XMP metadata
	 * must not be <code>null</code> else an exception of type <code>ModelException</code>
	 * is thrown and the current XMP metadata is not changed.
	 * 
	 * @param xmpMetadata the new XMP metadata
	 * @return the replaced XMP metadata
	 * @throws ModelException if this <code>IVersion</code> cannot set the newly
	 * passed in XMP Metadata
	 */
	public IXMPMetadata setXMPMetadata(IXMPMetadata xmpMetadata) throws ModelException;
	
	/**
	 * Removes the {@link IXMPMetadata} for this <code>IVersion</code>. The XMP
	 * metadata is meant to be a store for an asset's property information.
	 * 
	 * <p>
	 * 
	 * After this metadata is removed, no further operations can be performed on the
	 * returned object.
	 * 
	 * @return an instance of <code>IXMPMetadata</code>
	 * @throws ModelException if the XMP metadata could not be determined
	 * @see IXMPMetadata
	 */
	public IXMPMetadata removeXMPMetadata() throws ModelException;
	
	/**
	 * This <tt>String</tt> value is the XMP cache associated with this 
	 * <tt>IVersion</tt> object. The XMP cache is cached representation of
	 * this <tt>IVersion</tt> object's XMP metadata.
	 * 
	 * @return the XMP cache of this <tt>IVersion</tt> object's XMP metadata
	 * 
	 * @throws ModelException if this <tt>IVersion</tt> objects's XMP cache 
	 * could not be determined
	 * 
	 */
	public String getXMPCache() throws ModelException;
	
	/**
	 * Retrieves the mime-type for this <code>IVersion</code>. This asset type
	 * is meant to identify an asset's underlying data format.
	 * 
	 * @return an instance of <code>MimeType</code>
	 * @throws ModelException if the mime-type for this <code>IVersion</code> cannot
	 * be determined
	 */
	public MimeType getMimeType() throws ModelException;

	
	/**
	 * Sets the mime-type of this {@link IVersion}. This asset type
	 * is meant to identify an asset's underlying data format.
	 * 
	 * @param mimeType the new mime type for the version
	 * @throws ModelException if the mimeType cannot be changed
	 */
	public void setMimeType(MimeType mimeType ) throws ModelException ;

	
	/**
	 * Retrieves the version number of this <code>IVersion</code>.
	 * 
	 * @return the version number for this <code>IVersion</code>
	 * @throws ModelException if the version number for this <code>IVersion</code> cannot be determined
	 */
	public Integer getVersionNumber() throws ModelException;
	
	/**
	 * Sets the version number of this <code>IVersion</code>.
	 * 
	 * @param versionNumber the version number to set for this <code>IVersion</code>
	 * @throws ModelException if the version number cannot be set
	 */
	public void setVersionNumber( Integer versionNumber ) throws ModelException ;

    /**
     * Retrieves <code>ContentIdentifier</code> for this <code>IVersion</code>.
     * The <code>ContentIdentifier</code> returned is a content address where
     * binary content for this <code>IVersion</code> can be retrieved.
     * 
     * @return the associated content identifier
     * @throws ModelException if the associated content identifier could not be found
     */
	public ContentIdentifier getContentIdentifier() throws ModelException;
    
    /**
     * Sets <code>ContentIdentifier</code> for this <code>IVersion</code>.
     * The <code>ContentIdentifier</code> is a content address where
     * binary content for this <code>IVersion</code> can be retrieved.
     * 
     * @param contentIdentifier associated content identifier
     * @throws ModelException if there is an error trying to set the associated content identifier
     */
	public void setContentIdentifier( ContentIdentifier contentIdentifier ) throws ModelException ;
	
	/**
	 * Retrieves whether or not this version is a working copy.
	 * 
	 * @return <code>true</code> if this version is working copy, otherwise <code>false</code>
	 * @throws ModelException if the working copy status could not be determined
	 * @see #getVersionGeneration()
	 */
	public boolean isWorkingCopy() throws ModelException;
	
	/**
	 * Retrieves the change list associated with this <tt>IVersion</tt>.
	 * 
	 * @return the <tt>Changelist</tt> object associated with this 
	 * <tt>IVersion</tt> object
	 * @throws ModelException if the change list associated with this
	 * <tt>IVersion</tt> object could not be found
	 */
	public IChangelist getChangelist() throws ModelException;
	
	/**
	 * Sets the change list associated with this <tt>IVersion</tt>.
	 * 
	 * @param changelist the <tt>Changelist</tt> object to associate 
	 * with this <tt>IVersion</tt> object
	 * @throws ModelException if the change list associated with this
	 * <tt>IVersion</tt> object could not be set
	 */
	public void setChangelist( IChangelist changelist ) throws ModelException;
	
	/**
	 * Retrieves all of the labels associated with this <code>IVersion</code>. If there
	 * are no labels associated with this version then an empty array is returned.
	 * 
	 * @return the collection of labels associated with this <code>IVersion</code>
	 * @throws ModelException if all the labels associated with this <code>IVersion</code> could not be found
	 */
	public ILabel[] getLabels() throws ModelException;

    /**
     * Saves the contents of this <code>IVersion</code>. The specified <code>InputStream</code>
     * contents are assumed to have a length equal to the specified content length &mdash; this
     * store data is associated with this version.
     * 
     * The specified progress monitor is responsible for providing accurate status and progress
     * information about this method's operation. Additionally, this method must check for
     * canceled conditions in case the progress monitor is canceled.
     * 
     * @param progressMonitor the progress monitor to use for reporting progress to the user
     * 		It is the caller's responsibility to call done() on the given monitor. Accepts null,
     * 		indicating that no progress should be reported and that the operation cannot be
     * 		canceled.
     * 
     * @param inputStream the input stream to save content for
     * @param contentLength the length of the specified content for this version
     * 
     * @throws ModelException if the content for this <code>IVersion</code> could not be set
     * @throws IOException if the specified InputStream could not be read/closed
     * @throws OperationCanceledException if this method is canceled. This method checks for cancel
     * 		conditions prior to modifying any assets. If an OperationCanceledException is thrown
     * 		it means no asset has been modified.
     */
	public void saveContent(IProgressMonitor progressMonitor, InputStream inputStream, long contentLength) throws ModelException, IOException, OperationCanceledException;

	/**
	 * This <tt>IVersion</tt> object will share the same cached content as the 
	 * specified <tt>targetVersion</tt> object.
	 * 
	 * @param progressMonitor the progress monitor to use for reporting progress
	 * @param targetVersion the target version to synchronize this version with
	 * 
	 */
	public void duplicateContent(IProgressMonitor progressMonitor, IVersion targetVersion) throws ModelException, IOException, OperationCanceledException;

	
	/**
	 * Removes any content associated with this <code>IVersion</code>.
	 * 
	 * @throws ModelException if the content associated with this <code>IVersion</code> cannot be removed
	 */
	public void removeContent() throws ModelException;
	
	/**
	 * Retrieves the content associated with this <code>IVersion</code>.
	 * 
	 * @return the associated content for this <code>IVersion</code>
	 * @throws ModelException if the content for this <code>IVersion</code> cannot be retrieved
	 * @throws IOException if the returned <code>InputStream</code> throws an <code>IOException</code>
	 * on close or reset
	 */
	public InputStream getContent() throws ModelException, IOException;
	
	/**
	 * Retrieves the size of the content associated with this <code>IVersion</code>.
	 * 
	 * @return the size of the content associated with this <code>IVersion</code>
	 * @throws ModelException if content associated with this <code>IVersion</code> cannot be determined
	 */
	public long getContentSize() throws ModelException;
	
	/**
	 * Sets the size of the content associated with this <code>IVersion</code>.
	 * 
	 * @param contentSize the size to set for the content associated with this <code>IVersion</code>
	 * @throws ModelException if the size of the content associated with this <code>IVersion</code> cannot be set
	 */
	public void setContentSize( long contentSize ) throws ModelException;

	/**
	 * Unlocks this <code>IVersion</code>.
	 * 
	 * @param user an explicit user to unlock this version for.  If <code>null</code> then
	 * use the current user
	 * @param password an explicit password to authenticate the request for unlocking
	 * @throws ModelException if this version cannot be unlocked
	 */
	public void unlockVersion(IUser user, String password)  throws ModelException;
	
	/**
	 * Retrieves all of the user-defined properties for this <tt>IVersion</tt>. 
	 * For every <tt>IVersionProperty</tt> this <tt>IVersion</tt> has, a 
	 * distinct and unique <tt>IVersionProperty</tt> instance is returned.
	 * 
	 * @return an array of <tt>IVersionProperty</tt> objects
	 * @throws ModelException if the array of <tt>IVersionProperty</tt> objects
	 * for this <tt>IVersion</tt> cannot be determined
	 * 
	 */
	public IVersionProperty[] getVersionPersistentProperties() throws ModelException;
	
	/**
	 * Sets a persistent <tt>IVersionProperty</tt> for this <tt>IVersion</tt>
	 * with the specified property name, value and category. If an 
	 * <tt>IVersionProperty</tt> instance matches these criteria, its property
	 * value is safely reset and the property is made persistent.
	 * 
	 * @param name the name to find and use for a given <tt>IVersionProperty</tt>
	 * @param category the category to find and use for a given 
	 * <tt>IVersionProperty</tt>
	 * @param value the value to set for a given <tt>IVersionProperty</tt>
	 * @throws ModelException if the <tt>IVersionProperty</tt> for this
	 * <tt>IVersion</tt> could not be created and set
	 * 
	 */
	public void setVersionPersistentProperty(PropertyCategoryEnum category, String name, Object value) throws ModelException;
	
	/**
	 * Retrieves the property value for this <tt>IVersion</tt> with the specified 
	 * property name and category. If an <tt>IVersionProperty</tt> instance 
	 * matches these criteria, its property value is returned.
	 * 
	 * @param name the name of the <tt>IVersionProperty</tt>
	 * @param category the category of the <tt>IVersionProperty</tt>
	 * @return the property value of this <tt>IVersionProperty</tt>
	 * @throws ModelException if the property value for this 
	 * <tt>IVersionProperty</tt> object cannot be determined
	 * 
	 */
	public Object getVersionPersistentPropertyValue(PropertyCategoryEnum category, String name) throws ModelException;

	/**
	 * Retrieves the <tt>IVersionProperty</tt> object associated with this 
	 * <tt>IVersion</tt>.
	 * 
	 * @param name the name of the <tt>IVersionProperty</tt>
	 * @param category the category of the <tt>IVersionProperty</tt>
	 * @return the <tt>IVersionProperty</tt> object associated with this 
	 * 	<tt>IVersion</tt> object
	 * @throws ModelException if <tt>IVersionProperty</tt> object associated 
	 * 	with this <tt>IVersion</tt> object cannot be determined
	 * 
	 */
	public IVersionProperty getVersionPersistentProperty(PropertyCategoryEnum category, String name) throws ModelException;
	
	/**
	 * Removes the <tt>IVersionProperty</tt> object with the specified name 
	 * and category associated with this <tt>IVersion</tt>. If this property
	 * does not exist for this <tt>IVersion</tt> then no operation is performed
	 * and <tt>null</tt> is returned. If an <tt>IVersionProperty</tt> object 
	 * is successfully removed from this <tt>IVersion</tt> then the removed 
	 * <tt>IVersionProperty</tt> object is returned.
	 * 
	 * <p>
	 * 
	 * After this property is removed, no further operations can be performed 
	 * on the returned object.
	 * 
	 * @param name the name of the <tt>IVersionProperty</tt>
	 * @param category the category of the <tt>IVersionProperty</tt>
	 * @return the <tt>IVersionProperty</tt> object associated with this 
	 * 	<tt>IVersion</tt> object
	 * @throws ModelException if <tt>IVersionProperty</tt> object associated 
	 * 	cannot be safely removed from this <tt>IVersion</tt> object
	 * 
	 */
	public IVersionProperty removeVersionPersistentProperty(PropertyCategoryEnum category, String name) throws ModelException;

    /**
     * Retrieves an array of <tt>IVersionProperty</tt> instances that represent meta-data
     * for this <tt>IVersion</tt> asset.  Note, the returned properties are not actually
     * persisted with the model.  Instead, they represent generated or "live" data based
     * on this <tt>IVersion</tt>.
     * 
     * @return an array of <tt>IVersionProperty</tt> objects
     * @throws ModelException if the array of <tt>IVersionProperty</tt> objects
     * for this <tt>IVersion</tt> cannot be determined
     * 
     */
	public IVersionProperty[] getAssetVersionProperties() throws ModelException;
	
	/**
	 * Performs a "touch" on this version and updates the version's
	 * modification date.
	 * 
	 * @throws ModelException if this version can not be touched
	 */
	public void touch() throws ModelException;

	/**
	 * Updates the pending state for this version.
	 * 
	 * @param isPending whether or not the state of this version is pending.  If <code>true</code>
	 * this versions sets its state to <i>PENDING</i>
	 * @throws ModelException if the pending state for this version could not be set
	 */
	public void setPending(boolean isPending) throws ModelException;

	/**
	 * Returns whether or not this <code>IVersion</code> is pending.
	 * 
	 * @return if this <code>IVersion</code> is pending or any of its components are pending
	 * @throws ModelException if the pending state of this <code>IVersion</code> could not
	 * be determined
	 */
	public boolean isPending() throws ModelException;
	
	/**
	 * Retrieves the review that this <tt>IVersion</tt> object is part of where 
	 * the current user representing this <tt>IVersion</tt> object can either 
	 * view or modify its data.
	 * 
	 * @return the {@link IReview} object representing this <tt>IVersion</tt>
	 * object
	 * @throws ModelException if this <tt>IVersion</tt> object is not part of
	 * a review or if this <tt>IVersion</tt> object is corrupt or damaged
	 */
	public IReview getReviewForMe() throws ModelException;
	
	/**
	 * Retrieves the review that this <tt>IVersion</tt> object is part of where 
	 * the current user representing this <tt>IVersion</tt> object can only view 
	 * its data.
	 * 
	 * @return the {@link IReview} object representing this <tt>IVersion</tt>
	 * object
	 * @throws ModelException if this <tt>IVersion</tt> object is not part of
	 * a review or if this <tt>IVersion</tt> object is corrupt or damaged
	 */
	public IReview getReviewWithMe() throws ModelException;
	
	/**
	 * Retrieves all thumbnails for this <code>IVersion</code>
	 * 
	 * @return all thumbnails for this <code>IVersion</code>
	 * @throws ModelException if the thumbnails for this <code>IVersion</code> cannot be determined
	 */
	public IThumbnail[] getThumbnails() throws ModelException;
	
	
	/**
	 * Retrieves the thumbnail cache for this <code>IVersion</code>
	 * 
	 * @return the thumbnail cache for this <code>IVersion</code>
	 * @throws ModelException if the thumbnail cache for this <code>IVersion</code> cannot be determined
	 */
	String getThumbnailCache() throws ModelException;
		
	/**
	 * Adds the specified thumbnails to this <code>IVersion</code>
	 * 
	 * @param thumbnails the thumbnails to add
	 * @throws ModelException if the thumbnails cannot be added to this <code>IVersion</code>
	 */
	public void addThumbnails(IThumbnail[] thumbnails) throws ModelException;
	
	/**
	 * Removes the specified thumbnails from this <code>IVersion</code>
	 * 
	 * @param thumbnails the thumbnails to remove
	 * @throws ModelException if the thumbnails cannot be removed from this <code>IVersion</code>
	 */
	public void removeThumbnails(IThumbnail[] thumbnails) throws ModelException;

    /**
     * Retrieves whether this <code>IVersion</code> is read-only within the Workspace.
     * 
     * @return <code>true</code> if this <code>IVersion</code> is read-only
     * @throws ModelException if the read-only status for this <code>IVersion</code> cannot be determined
     */
	boolean isReadOnly() throws ModelException;

	/**
	 * Sets whether this <code>IVersion</code> is read-only within the Workspace.
	 * 
	 * @param isReadOnly whether this <code>IVersion</code> is read-only
	 * @throws ModelException if this <code>IVersion</code> cannot be set read-only
	 */
	void setReadOnly(boolean isReadOnly) throws ModelException;


	/**
	 * Gets the date this <code>IVersion</code> was created.
	 */
	Date getCreationDate() throws ModelException;

	
	/**
	 * Sets the date this <code>IVersion</code> was created.
	 * 
	 * @param creationDate the date this <code>IVersion</code> was created
	 * @throws ModelException if the creation date could not be set
	 */
	void setCreationDate(Date creationDate) throws ModelException;
	
	/**
	 * Gets the date this <code>IVersion</code> was last modified.
	 */
	Date getModificationDate() throws ModelException;

	
	/**
	 * Sets the date this <code>IVersion</code> was last modified.
	 * 
	 * @param modificationDate the date this <code>IVersion</code> was last modified
	 * @throws ModelException if the modification date could not be set
	 */
	void setModificationDate(Date modificationDate) throws ModelException;

	/**
	 * Indicates whether this version has been deleted, but not removed. 
	 * Deleted versions can be un-deleted by clients.
	 */
	public boolean isDeleted() throws ModelException;

    /**
     * Gets the checksum for this <code>IVersion</code>
     * 
     * @return the checksum used to create this <code>IVersion</code>
     */
	public byte[] getContentChecksum() throws ModelException;
	
	/**
	 * Sets the checksum used to create this <code>IVersion</code>
	 * 
	 * @param checksum used to create this <code>IVersion</code>
	 * @throws ModelException if the checksum could not be set for this <code>IVersion</code>
	 */
	public void setContentChecksum(byte[] checksum) throws ModelException;
	
	/**
	 * Sets the block size to calculate the checksums for this <code>IVersion</code>
	 * 
	 * @param blockSize in bytes
	 * @throws ModelException if any error
	 */
	public void setBlockSize(int blockSize) throws ModelException;
	
	/**
	 * Gets the block size used to calculate the checksums for this <code>IVersion</code>
	 * 
	 * @return the block size in bytes used to calculate the checksums for this <code>IVersion</code>
	 */
	public int getBlockSize() throws ModelException;	
	
	/**
	 * Gets the block checksums for this <code>IVersion</code>
	 * 
	 * @return the block checksums for this <code>IVersion</code>
	 */
	public IBlockChecksums getBlockChecksums() throws ModelException;
	
	/**
	 * Sets the block checksums used to create this <code>IVersion</code>
	 * 
	 * @param blockChecksums used to create this <code>IVersion</code>
	 * @throws ModelException if the block checksums could not be set for this <code>IVersion</code>
	 */
	public void setBlockChecksums(IBlockChecksums blockChecksums) throws ModelException;

}
