package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.ModelException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Represents an asset object that can be versioned inside a Version Cue project. A versionable
 * asset object is a container of versions accessible by incrementing generation numbers.
 * Additionally, there can be at most one working copy associated with a versionable asset at any
 * given time. When the working copy is committed into an actual version there is no guarantee that
 * the next version number retrieved from a call to {@link #getVersion(int)} will be such that the
 * number passed-in will be the generation number &mdash; that is, in this sitution, the working
 * copy is given the latest generation number so the actual number retrieved as a result of this
 * call is in fact increased.
 * 
 * <p>
 * 
 * A versionable asset can also be "rolled back" to reference an earlier generation number. All
 * generations between the head generation and the one resulting from the rollback are discarded. 
 * 
 */
public interface IVersionableAsset extends IAsset
{

    /**
     * Retrieves the head, {@link IVersion}, of a versionable asset. The head of
     * a given versionable asset, corresponds to the latest committed generation.
     * This number will always be committed and actual. It will never reference
     * the working copy.  It is computed as the max version that is not a
     * working copy.
     * 
     * <p>
     * 
     * <b>NOTE</b>: If there are no versions for the given <code>IVersionableAsset</code>
     * then an empty <code>IVersion</code> instance is returned where
     * {@link IVersion#getName()} returns <code>Unicode.Literals.EMPTY_STRING</code>
     * 
     * @return the analog for the <code>head</code> version
     * @throws ModelException if the head, {@link IVersion}, version number could not be found 
     * for this <code>IVersionableAsset</code>
     */
    public IVersion getHead() throws ModelException;

    /**
     * Returns true if this IVersionableAsset currently has a working copy which is accessible using
     * {@link #getWorkingCopy()} and you can begin to checkout and edit.
     * 
     * @return true if this IVersionableAsset has a working copy, false otherwise.
     * @throws ModelException if the working copy state could not be determined
     */
    public boolean hasWorkingCopy() throws ModelException;
    
    /**
     * Retrieves the working copy for this <code>IVersionableAsset</code>.  There is at most one
     * version object with generation "0". If this working copy object is the one being referenced
     * then this <code>IVersion</code> operation returns this copy.  Otherwise, a <code>null</code>
     * pointer is returned.
     * 
     * @return the working copy version number
     * @throws ModelException if the working copy version for this <code>IVersionableAsset</code>
     * cannot be found
     */
    public IVersion getWorkingCopy() throws ModelException;

    /**
     * Retrieves whether the versioned asset contains a specific <code>IVersion</code> within the
     * associated <code>generation</code>.
     * 
     * @param generation the generation to look for
     * @return <code>true</code> if a version exists for the generation
     * @throws ModelException thrown if the specified path could not be found
     */
    public boolean hasVersion(int generation) throws ModelException;

	/**
	 * Retrieves <code>IVersion</code> object that corresponds to the associated
	 * <code>generation</code>. If there is no <code>IVersion</code> object
	 * for the specified <code>generation</code>, <tt>null</tt> is returned.
	 * 
	 * If the specified <code>generation</code> corresponds to the currently
	 * committed head version for this <code>IVersionableAsset</code>.  The
	 * returned <code>IVersion</code> object is a committed version that corresponds 
	 * to the <code>generation</code>.
	 * 
	 * If the specified <code>generation</code> corresponds to a value greater than
	 * the head version for this <code>IVersionableAsset</code>.  This code is used to
	 * allow for uncommitted versions to be referenced.  Its analog currently can be 
	 * the value returned by {@link #getWorkingCopy()} .
	 * 
     * @param generation the generation of the version to retrieve
     * @return the available version if it can be found, otherwise <tt>null</tt>
	 * @throws ModelException thrown if an internal server error occurs 
	 */
	public IVersion getVersion(int generation) throws ModelException;

   /**
     * Discards the version at the specified <code>generation</code> and returns 
     * the version that has been discarded.
     * 
     * @param generation the generation to remove the version corresponding 
	 * to the generation number
     * @throws ModelException thrown if the specified path could not be found
     */
	public IVersion removeVersion(int generation) throws ModelException;

	/**
	 * Removes all of the versions specified in the passed in {@link IVersion}
	 * array from this versionable asset. Returns the array of versions that 
	 * were successfully removed from the versioned asset. Any versions that 
	 * could not be remove are not included in the resulting array.
     * 
     * @param versions an array of versions to remove from this versioned asset
     * @throws ModelException when a catastrophic error occurs only otherwise,
     * 		an empty array indicates no versions were removed.
     */
	public IVersion[] removeVersions(IVersion[] versions) throws ModelException;
	
    /**
     * Returns a working copy for this <code>IVersionableAsset</code>. A working copy is mutable
     * until {@link IWorkspace#commit(com.adobe.versioncue.model.workspace.operations.IOperation[], com.adobe.versioncue.model.asset.IChangelist)}
     * is called.
     * 
     * <p>
     * 
     * If content is set on this working copy using the {@link IVersion#saveContent(IProgressMonitor, InputStream, long)}
     * method, then this content can be retrieved using {@link IVersion#getContent()}. However, this
     * content will not be committed or written to a content store until the associated changelist
     * is successfully committed using the {@link IWorkspace#commit(com.adobe.versioncue.model.workspace.operations.IOperation[], com.adobe.versioncue.model.asset.IChangelist)}
     * method.
     * 
     * <p>
     * 
     * <b>NOTE:</b> the <code>IVersion</code> object that is returned by this method is
     * not mutated either during or after a successful workspace commit.  Thus, to retrieve
     * the committed version for this <code>IVersionableAsset</code> you must call
     * {@link #getHead()}.
	 *
     * @return a working copy for this <code>IVersionableAsset</code>
	 * @throws ModelException if a working copy cannot be created for this <code>IVersionableAsset</code>
	 */
	public IVersion createWorkingCopy() throws ModelException;

    /**
     * Discards the working copy for this <code>IVersionableAsset</code>. There is at most one
     * working copy associated with an <code>IVersionableAsset</code>.
     * 
     * @return the <code>IVersion</code> that corresponds to the removed working copy
     * @throws ModelException if the working copy cannot be removed for this <code>IVersionableAsset</code>
     */
	public IVersion removeWorkingCopy() throws ModelException;
	
    /**
     * Returns the version count for this <code>IVersionableAsset</code>.
     * 
     * @return the version count for this <code>IVersionableAsset</code>
     * @throws ModelException if the version count could not be found
     */
    public int getVersionCount() throws ModelException;

	/**
	 * Returns an ordered array of all the versions for this versioned asset.
	 * The array is ordered by increasing version generations.
	 * 
	 * @return an ordered array of all the versions for this versioned asset
	 */
    public IVersion[] versions() throws ModelException;

	/**
	 * This method creates a pending versionable asset for the current user.  This
	 * includes a "pending head" version object and all related properties and other
	 * model objects that must be pended for the current user.
	 * 
	 * @param monitor progress monitor to report progress to
	 * @param changelist current changelist to review pending model objects for this
	 * operation request
	 * @return the pending version object associated with this asset.  See 
	 * {@link IVersion#isPending()} for more details
	 * 
	 * @throws ModelException an error occurs while pending model objects for this
	 * operation request
	 * @throws OperationCanceledException if an operation is canceled. This method
	 * 		checks for cancel conditions prior to returning the appropriate pending
	 * 		object for the specified object paths.
	 */
	public IVersion createPendingHead(IProgressMonitor monitor, IChangelist changelist) throws ModelException, OperationCanceledException;

    /**
     * Returns the head generation number for this <code>IVersionableAsset</code>. This is the
     * number of the highest generation. A call to {@link #getVersion(int)} using this value will
     * result in retrieving the head version &mdash; representing the latest committed generation
     * number, that is, the working copy is not a valid retrieval point.
     * 
     * @return the head generation number for this <code>IVersionableAsset</code>
     * @throws ModelException if a stable sequential version number cannot be found when
     *      created using {@link #getHead()}.{@link IVersion#getVersionGeneration()}
     */
    public Integer getHeadRevisionId() throws ModelException;

    /**
     * Deletes this <code>IVersionableAsset</code> and all of its versions.
     * 
     * @param changelist is associated with this delete operation
     * @throws ModelException if the versionable asset and its versions could not be deleted
     */
    public void delete(IChangelist changelist) throws ModelException;
    
    /**
     * Undeletes this <code>IVersionableAsset</code> head revision and all of its versions.
     * 
     * @param progressMonitor is set with appropriate task names and associated unit of work
     * @param changelist is associated with this un-delete operation
     * @throws ModelException if the versionable asset and its versions could not be undeleted
     * @throws OperationCanceledException if an operation is canceled. This method
     * 		checks for cancel conditions prior to undeleting versions.
     */
    public void undelete(IProgressMonitor progressMonitor, IChangelist changelist) throws ModelException, OperationCanceledException;
    
}
