/*
 * Models an asset that keeps a numbered history of versions on top of a BHAsset PDO. Versions are
 * cached in a lazily built AssetVersionMap keyed by version number, and the highest number may be
 * a working copy, which hasVersion, versions and getVersionCount leave out. Pending heads,
 * removals, delete and undelete edit that map, move the head revision through setHead, and touch
 * cache flags on the asset and its parent. Commit, rollback and invalidation drop the map, so the
 * next access rebuilds it from the PDO.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.ThumbnailFactory;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.lock.ILock;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class VersionableAsset extends Asset implements IVersionableAsset
{
	//
	// Object state
	//
	
	private AssetVersionMap assetVersions;

	//
	// Model message keys
	//
	
	public static final String LOCMSG_DELETE = "deleted";
	/**
	 * Message keys passed to ModelPlugin.getLocMessage to build the comment of the changelist that
	 * delete and undelete create.
	 */
	public static final String LOCMSG_UNDELETE = "undeleted";
	
	//
	// Comparators for sorting
	//
	
	private static final Comparator<Integer> COMPARATOR_INTEGER = new Comparator<Integer>() {
		public int compare(Integer first, Integer second) { return first.compareTo(second); }
	};
	
	/**
	 * Orders versions newest first by negating the number comparison, so 1, 3, 2 sorts to 3, 2, 1.
	 * If a number can't be read, the pair counts as equal and the failure is only logged at debug
	 * level.
	 */
	private static final Comparator<IVersion> COMPARATOR_ASSET_VERSION = new Comparator<IVersion>() {
		public int compare(IVersion first, IVersion second) {
			try {
				return first.getVersionNumber().compareTo(second.getVersionNumber()) * -1; 
			} 
			catch (ModelException e)  {
				ILog log = ModelPlugin.getInstance().getLog();
				log.debug(this, "Caught ModelException in Comparator.compare", e);
				return 0;
			}
		}
	};

	//
	// Object lifecycle
	//
		
	public VersionableAsset(PDO pdo)
	{
		super(pdo);
	}

	//
	// IVersionableAsset
	//

	public IVersion getHead() throws ModelException
	{
		try
		{
			// The head revision is asserted non-null and then wrapped into its model object
			// through WrapManager.
			BHAssetVersion pdo = _getAsset().getHeadRevision();
			assert pdo != null : "pdo != null";
			return (IVersion) WrapManager.getInstance().wrapObject(pdo);
		}
		catch (PDOException e)
		{
			throw handleException(e);
		}
	}
	
	public Integer getHeadRevisionId() throws ModelException
	{
		try
		{
			return _getAsset().getHeadRevisionId();
		}
		catch (PDOException e)
		{
			throw handleException(e);
		}
	}
	
	public IVersion getWorkingCopy() throws ModelException
	{
		assert hasWorkingCopy() : "hasWorkingCopy()";
		
		// A highest number of 0 means the map is empty. Otherwise only the top-numbered version
		// can be the working copy, so a committed version at the top yields null.
		int versionNumber = getAssetVersions().getHighestVersionNumber();
		
		if (versionNumber == 0)
			return null;
		
		IVersion result = (IVersion) getAssetVersions().get(new Integer(versionNumber));

		assert result != null : "result != null";

		if (! result.isWorkingCopy())
			return null;
		
		return result;
	}
	
	//
	// IAssetVersionable
	//
	
	public boolean hasVersion(int versionNumber) throws ModelException
	{
		IVersion version = (IVersion) getAssetVersions().get(new Integer(versionNumber));

		// The working copy does not count as a version here, so hasVersion is false for its
		// number.
		return (version != null && ! version.isWorkingCopy());
	}
	
	public IVersion getVersion(int versionNumber) throws ModelException
	{
		assert hasVersion(versionNumber) : "hasVersion()";
		
		IVersion result = (IVersion) getAssetVersions().get(new Integer(versionNumber));

		// Mirrors hasVersion: the working copy's number yields null rather than the working copy
		// itself.
		if (result.isWorkingCopy())
			return null;
		
		return result;
	}
	
	public IVersion removeVersion(int versionNumber) throws ModelException
	{
		assertWriteInvariant();
		assert hasVersion(versionNumber) : "hasVersion()";

		// The highest number is read before the removal so that reorganizeVersions can tell
		// whether the head must move. For example, removing head 5 from versions 1 to 5 makes
		// version 4 the head.
		int highesVersion = getAssetVersions().getHighestVersionNumber();
		IVersion result = getVersion(versionNumber);
		
		// Content is removed only for versions that are not marked deleted.
		if (! result.isDeleted())
			result.removeContent();

		getAssetVersions().remove(new Integer(versionNumber));
		
		reorganizeVersions(highesVersion);
		
		CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
		// Marks the asset's version caches and the parent's content cache as changed once the
		// version list and head are settled.
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
		cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
		
		return result;
	}
	
	public IVersion[] removeVersions(IVersion[] versions) throws ModelException
	{
		assertWriteInvariant();
		assert versions != null : "versions != null";
		
		int highestVersion = getAssetVersions().getHighestVersionNumber();
		
		IVersion[] result = new IVersion[versions.length];
		for (int i = 0; i < versions.length; i++)
		{
			IVersion version = versions[i];
			// Each version is dropped from the map under its own number and its content removed
			// unless it is marked deleted. The head is settled once afterwards for the whole
			// batch.
			result[i] = (IVersion) getAssetVersions().remove(version.getVersionNumber());
			if (! version.isDeleted())
				version.removeContent();
		}
		
		reorganizeVersions(highestVersion);

		CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
		cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
		
		return result;
	}
	
	public IVersion createPendingHead(IProgressMonitor monitor, IChangelist changelist) throws ModelException, OperationCanceledException
	{
		assertWriteInvariant();
		assert changelist != null : "changelist != null";
		
		monitor.beginTask(null, 1000);
		try
		{
			IVersion head = getHead();

			// Only one pending head is kept: if the head is already pending, it is returned
			// unchanged and nothing is copied.
			if (head.isPending())
				return head;
			
			IVersion wc = hasWorkingCopy() ? getWorkingCopy() : null;
			// The pending version takes the number right after the head, and a working copy
			// holding that number moves up one. With head 4 and working copy 5, the pending
			// version becomes 5 and the working copy 6.
			int versionNumber = head.getVersionNumber().intValue() + 1;

			IVersion result = AssetFactory.createAssetVersion(this, new Integer(versionNumber));
			result.setPending(true);
			result.setChangelist(changelist);

			((Version) result).duplicatePlainContent(ProgressMonitorFactory.createSubMonitor(monitor, 1000), head);
			
			// After the content, the head's persistent properties and thumbnails are copied one by
			// one, so the pending version starts as a full duplicate of the head.
			IVersionProperty[] versionProperties = head.getVersionPersistentProperties();
			for (int i = 0; i < versionProperties.length; i++)
			{
				IVersionProperty property = versionProperties[i];
				result.setVersionPersistentProperty(property.getCategory(), property.getName(), property.getValue());
			}
			
			IThumbnail[] thumbs = head.getThumbnails();
			IThumbnail[] thumbsCopy = new IThumbnail[thumbs.length];
			for (int i = 0; i < thumbs.length; i++)
			{
				// Each thumbnail is rebuilt from the head's type, size, format and bytes instead
				// of sharing the head's thumbnail objects.
				thumbsCopy[i] = ThumbnailFactory.createThumbnail(
						thumbs[i].getType(),
						thumbs[i].getWidth(),
						thumbs[i].getHeight(),
						thumbs[i].getFormat(),
						thumbs[i].getData());				
			}
			result.addThumbnails(thumbsCopy);
			
			CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
			cacheFlagManager.announceNewObject(result);
			// The new version takes over the head's cache flags, except that has-checksums is set
			// to false.
			cacheFlagManager.setFlags(result, cacheFlagManager.getFlags(head));
			cacheFlagManager.setFlag(result, ICacheFlags.VERSION_FLAG_HAS_CHECKSUMS, false);
			
			// Putting the pending version at its number replaces the working copy's old entry
			// under that key, which is why the working copy is put again under its new number
			// below.
			getAssetVersions().put(result.getVersionNumber(), result);
			setHead(result);
			
			if (wc != null)
			{
				wc.setVersionNumber(new Integer(versionNumber + 1));
				getAssetVersions().put(wc.getVersionNumber(), wc);
			}
			
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_ALTERNATES);
			cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
			
			AssetChangeSource.firePendingVersionCreated("com.adobe.versioncue.model", "createPendingVersion", result);
			
			return result;
		}
		catch (IOException e)
		{
			// An IOException from copying is wrapped in an ERROR status with code -1, and
			// monitor.done still runs in the finally block.
			Status status = new Status("com.adobe.versioncue.model",
					                   IStatus.ERROR,
					                   -1,
					                   "VersionableAsset.duplicateHead() unexpectedly failed.",
					                   e);
			throw new ModelException(status);
		}
		finally
		{
			monitor.done();
		}
	}
	
	public IVersion createWorkingCopy() throws ModelException
	{
		assertWriteInvariant();
		assert ! hasWorkingCopy() : "!hasWorkingCopy()";
	
		try
		{
			// The working copy takes the number after the highest existing one, e.g. 6 when
			// versions run from 1 to 5.
			int versionNumber = getAssetVersions().getHighestVersionNumber() + 1;
			
			IVersion result = AssetFactory.createAssetVersion(this, new Integer(versionNumber));
			
			BHAssetVersion headpdo = ((BHAsset)this._getPDO()).getHeadRevision();
			// Without a head revision the working copy keeps its default MIME type; otherwise it
			// takes over the head's.
			if(headpdo != null)
				result.setMimeType(MimeType.valueOf(headpdo.getMimetype()));
			
			// The creation event fires before the working copy is placed in the map.
			AssetChangeSource.fireCreateWorkingCopy("com.adobe.versioncue.model", "createWorkingCopy", result);
			
			getAssetVersions().put(result.getVersionNumber(), result);
			return result;
		}
		catch (PDOException e)
		{
			throw handleException(e);
		}
	}

	public IVersion removeWorkingCopy() throws ModelException
	{
		assertWriteInvariant();
		assert hasWorkingCopy() : "hasWorkingCopy()";

		IVersion workingCopy = getWorkingCopy();
		// The content is removed before the map entry, and the detached working copy is returned
		// to the caller.
		workingCopy.removeContent();
		
		getAssetVersions().remove(workingCopy.getVersionNumber());
		
		return workingCopy;
	}

	public boolean hasWorkingCopy() throws ModelException
	{
		int versionNumber = getAssetVersions().getHighestVersionNumber();
		
		if (versionNumber == 0)
			return false;
		
		IVersion result = (IVersion) getAssetVersions().get(new Integer(versionNumber));

		assert result != null : "result != null";

		return result.isWorkingCopy();		
	}

	public int getVersionCount() throws ModelException
	{
		int result = getAssetVersions().size();
		// The working copy sits in the map but is not a version, so it is subtracted, and the
		// count never drops below 0.
		if (hasWorkingCopy())
			result--;
		
		return result >= 0 ? result : 0;
	}
	
	public IVersion[] versions() throws ModelException
	{
		Collection<IVersion> versions;

		if (! hasWorkingCopy())
		{
			versions = getAssetVersions().values();	
		}
		else
		{
			// With a working copy present, versions are re-keyed in ascending order, so lastKey is
			// the highest number, which hasWorkingCopy has just shown to be the working copy.
			TreeMap<Integer, IVersion> temp = new TreeMap<Integer, IVersion>(COMPARATOR_INTEGER);

			Object obj;
			for(Iterator it = getAssetVersions().values().iterator(); it.hasNext();)
			{
				obj = it.next();
				IVersion version = (IVersion)obj;
				temp.put(version.getVersionNumber(), version);				
			}
			
			// Drop the working copy, which has the highest version number
			temp.remove(temp.lastKey());			
			versions = temp.values();
		}
		
		IVersion[] result = versions.toArray(new IVersion[versions.size()]);
		// Either way the array is then sorted newest first, e.g. versions 1, 2, 3 with working
		// copy 4 give 3, 2, 1.
		Arrays.sort(result, COMPARATOR_ASSET_VERSION);

		return result;
	}
	
	//
	// AssetObject
	//
	
	public void undelete(IProgressMonitor monitor) throws ModelException, OperationCanceledException
	{
		assertWriteInvariant();
		assert ! hasWorkingCopy() : "!hasWorkingCopy()";
		assert isDeleted() : "isDeleted()";

		monitor.beginTask(null, 1000);
		try
		{
			// The changelist belongs to the current user, or to the asset's owner when the context
			// has no user, and starts empty. The two-argument overload adds the new working copy
			// to it.
			IUser owner = Context.currentContext().getUser();
			Locale locale = Context.currentContext().getLocale();
		
			String comment = ModelPlugin.getInstance().getLocMessage(locale, LOCMSG_UNDELETE);
			IChangelist changelist = ChangelistFactory.create(comment, owner != null ? owner : getOwner(), new IVersion[0]);
			
			undelete(ProgressMonitorFactory.createSubMonitor(monitor, 1000), changelist);
		}
		finally
		{
			monitor.done();
		}
	}
	
	public void undelete(IProgressMonitor monitor, IChangelist changelist) throws ModelException, OperationCanceledException
	{
		assertWriteInvariant();
		assert changelist != null : "changelist != null";
		assert ! hasWorkingCopy() : "!hasWorkingCopy()";
		assert isDeleted() : "isDeleted()";
		
		monitor.beginTask(null, 1000);
		
		try
		{
			// The asset itself is undeleted first with a null monitor, so all 1000 units go to
			// saving content below.
			super.undelete(ProgressMonitorFactory.getNullProgressMonitor());

			// The highest version is the one that recorded the deletion, so the newest remaining one
			// below it is the last version with content. For example, with versions 1 to 5 and 5 the
			// deletion, version 4's content goes into new working copy 6.
			int lastUndeleted = getAssetVersions().getHighestVersionNumber() - 1;
			// The search stops at 1, so version 1 is used when nothing higher remains.
			while (lastUndeleted > 1 && ! hasVersion(lastUndeleted))
				lastUndeleted--;
			IVersion lastUndeletedVersion = getVersion(lastUndeleted);

			assert ! lastUndeletedVersion.isDeleted() : "!lastUndeletedVersion.isDeleted()";
			
			// createWorkingCopy numbers the copy after the version that recorded the deletion and
			// asserts that no working copy exists yet, which this method's preconditions also
			// require.
			IVersion workingCopy = createWorkingCopy();
			((Version) workingCopy).markAsUndeleted();
			try
			{
				// The content and its size are read from the last version with content and saved
				// as the working copy's content.
				workingCopy.saveContent(ProgressMonitorFactory.createSubMonitor(monitor, 1000), lastUndeletedVersion.getContent(), new Long(lastUndeletedVersion.getContentSize()));
			}
			catch (IOException e)
			{
				Status status = new Status("com.adobe.versioncue.model",
                                           IStatus.ERROR,
                                           -1,
                                           "Failed to undelete asset.",
                                           e);
				
				throw new ModelException(status);
			}
			
			changelist.add(workingCopy);
		
			CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
			
			cacheFlagManager.touch(this, ICacheFlags.ASSET_CONTENT);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
			cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
		}
		finally
		{
			monitor.done();
		}
	}
	
	public void delete() throws ModelException
	{
		assertWriteInvariant();
		assert ! hasWorkingCopy() : "!hasWorkingCopy()";
		assert ! isDeleted() : "!isDeleted()";
		
		// Same changelist setup as undelete, but with the localized deleted comment.
		IUser owner = Context.currentContext().getUser();
		Locale locale = Context.currentContext().getLocale();
	
		String comment = ModelPlugin.getInstance().getLocMessage(locale, LOCMSG_DELETE);
		IChangelist changelist = ChangelistFactory.create(comment, owner != null ? owner : getOwner(), new IVersion[0]);
		
		delete(changelist);
	}
	
	public void delete(IChangelist changelist) throws ModelException
	{
		assertWriteInvariant();
		assert changelist != null : "changelist != null";
		assert ! hasWorkingCopy() : "!hasWorkingCopy()";
		assert ! isDeleted() : "!isDeleted()";
		
		// The asset is first marked deleted, and the deletion is then recorded as a new working
		// copy marked deleted. That copy is added to the changelist but is not made head here.
		super.delete();

		IVersion workingCopy = createWorkingCopy();
		// The head is still the previous version at this point, because the working copy only
		// enters the map. Its cache flags are copied to the working copy at the end.
		IVersion head = getHead();
		
		((Version) workingCopy).markAsDeleted();
		
		AssetChangeSource.fireContentSaved("com.adobe.versioncue.model", "delete", workingCopy);
		
		changelist.add(workingCopy);

		CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
		
		cacheFlagManager.touch(this, ICacheFlags.ASSET_CONTENT);
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
		cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
		cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);

		// Reset cacheflags to likes of head
		cacheFlagManager.setFlags(workingCopy, cacheFlagManager.getFlags(head));
		cacheFlagManager.setFlag(workingCopy, ICacheFlags.VERSION_FLAG_HAS_CHECKSUMS, false);
	}

	public ILock lock(ILock lockInfo) throws ModelException
	{
		assertWriteInvariant();
		
		ILock result = super.lock(lockInfo);
		// Locking makes sure a working copy exists, creating one only if it is absent. The
		// superclass's lock is returned either way.
		if (! hasWorkingCopy())
			createWorkingCopy();
		
		return result;
	}

	//
	// ValueObject
	//

	public void validate() throws ModelException
	{
		super.validate();
		
		// After the superclass checks pass, an asset with no head revision id fails validation
		// with code 0.
		if (getHeadRevisionId() == null)
			throw new ValidationException(0, "VersionableAsset does not have a head.");
	}
	
	//
	// Operations
	//
	
	public void addVersion(IVersion assetVersion) throws ModelException 
	{ 
		  assertWriteInvariant();
		  assert assetVersion != null : "assetVersion != null";
		  // Duplicate numbers are rejected only by this assertion. The version is then attached to
		  // this asset.
		  assert ! getAssetVersions().containsKey(assetVersion.getVersionNumber()) : "!assetVersions.containsKey(assetVersion.getVersion())";
		
		  getAssetVersions().put(assetVersion.getVersionNumber(), assetVersion);
		  ((Version) assetVersion).setAsset(this);
		
		  CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
		  
		  cacheFlagManager.touch(this, ICacheFlags.ASSET_BASIC);
		  cacheFlagManager.touch(this, ICacheFlags.ASSET_CONTENT);
		  cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
		  cacheFlagManager.touch(this, ICacheFlags.ASSET_ALTERNATES);
		  cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
		  cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
	}
		
	//
	// Model Invalidation
	//
	
	public void onPostCommit(int changeType) throws ModelException
	{
		super.onPostCommit(changeType);
		// Dropping the map after commit or rollback makes the next access reload versions from the
		// PDO.
		assetVersions = null;
	}

	public void onRollback(int changeType) throws ModelException
	{
		super.onRollback(changeType);
		assetVersions = null;
	}
	
	public void onInvalidate(int changeType) throws ModelException
	{
		super.onInvalidate(changeType);
		if (assetVersions != null)
		{
			// The map is told of the invalidation before it is dropped.
			assetVersions.invalidate(changeType);
			assetVersions = null;
		}
	}
	
	//
	// IAssetService.ICacheWrapper
	//

	public String getVersionsCache() throws ModelException
	{
		return createCacheFlag(ICacheFlags.ASSET_VERSIONS);
	}

	//
	// Helpers
	//
	
	void setHead(IVersion version) throws ModelException
	{
		assertWriteInvariant();
		assert version != null : "version != null";

		try
		{
			// The model version is unwrapped to its BHAssetVersion PDO so it can become the head
			// revision.
			BHAssetVersion pdo = (BHAssetVersion) WrapManager.getInstance().unwrapObject(version);
		
			_getAsset().setHeadRevision(pdo);
			// The asset's deleted state follows the new head, so a head that records a deletion
			// leaves the asset marked deleted.
			setDeleted(version.isDeleted() ? Boolean.TRUE : Boolean.FALSE);
		
			CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
			
			cacheFlagManager.touch(this, ICacheFlags.ASSET_BASIC);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_CONTENT);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS);
			cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);
			cacheFlagManager.touch(this, ICacheFlags.ASSET_VERSIONS2);
		}
		catch (PDOException e)
		{
			throw handleException(e);
		}
	}
	
	private AssetVersionMap getAssetVersions() throws ModelException
	{
		// Built from the BHAsset PDO on first use, both after construction and after each reset.
		if (assetVersions == null)
			assetVersions = new AssetVersionMap(_getAsset());

		return assetVersions;
	}
	
	private void reorganizeVersions(int highestVersion) throws ModelException
	{
		assertWriteInvariant();

		IVersion headRevision = null;
		
		// Walks down from the old highest number to the first existing version that is not a
		// working copy. With working copy 6 and version 5 removed, 4 is found and becomes head; if
		// version 2 is removed instead, 5 is found and set as head again.
		for (int i = highestVersion; i > 0; i--)
		{
			IVersion version = (IVersion) getAssetVersions().get(new Integer(i));
			if (version != null && ! version.isWorkingCopy())
			{
				headRevision = version;
				break;
			}
		}
		
		// setHead is skipped only when the version found carries the passed highest number,
		// meaning nothing above it was removed and no working copy sat on top.
		if (headRevision != null && headRevision.getVersionNumber().intValue() != highestVersion)
		{
			setHead(headRevision);
		}
	}
	
	private BHAsset _getAsset() { return (BHAsset) _getPDO(); }

	private String createCacheFlag(int cacheFlag) throws ModelException
	{
		CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
		
		// Joins the asset id and the current cache flag with a dash, e.g. id 42 with flag 7 gives
		// "42-7".
		return String.valueOf(getId()) + '-' + String.valueOf(cacheFlagManager.retrieveCacheFlag(this, cacheFlag));
	}
}
