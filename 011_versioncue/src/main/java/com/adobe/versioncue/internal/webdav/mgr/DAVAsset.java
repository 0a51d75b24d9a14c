/*
 * Represents a store asset by its URI alone so the WebDAV layer can pass it wherever an IFile or
 * IFileContainer is expected. The URI is the identity: the name, the parent and whether the asset
 * is a folder are all taken from its path. A lock can be attached with setLock and read back with
 * getLock. Most other model operations throw UnsupportedOperationException, and a few return null
 * or false. Setting useWebDavInternal lets the creation date, the modification date and the
 * property list return values instead of throwing, so callers that read them must set that flag
 * first.
 */
package com.adobe.versioncue.internal.webdav.mgr;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ExternalReference;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IFileItemRef;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.utils.IURICache;

import java.lang.reflect.InvocationTargetException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class overwrites the IAsset Object.
 *
 *
 */
public class DAVAsset implements IFile, IFileContainer {

    /**
     * Returned by getNamespace whatever the object's state.
     */
    public static final String NAMESPACE = "com.adobe.versioncue.model.asset"; //$NON-NLS-1$
    /**
     * Sole identity of the object: both getURI overloads return it, and isContainer and getParent
     * derive their answers from its path.
     */
    private URI uri;
    /**
     * Starts as the path's last segment; setName replaces only this field, so afterwards getName
     * and getURI can disagree.
     */
    private String name;
    /**
     * Only setLock and getLock touch this field; lock, unlock and removeLock throw and never
     * change it.
     */
    private ILock lock;
    /**
     * Defaults to false; when true, getCreationDate, getModificationDate and
     * getPersistentProperties return values instead of throwing.
     */
    private boolean useWebDavInternal = false;

    /**
     * The uri must not be null, because the name is read from its path right here and a null uri
     * fails with NullPointerException.
     */
    public DAVAsset(URI uri) {
        this.uri = uri;
        this.name = uri.getPath().lastSegment();
    }

    public String getNamespace() {
        return NAMESPACE;
    }

    /**
     * No numeric id exists for this object, so callers get null rather than an exception and must
     * check for it.
     */
    public Integer getId() {
        return null;
    }

    public String getGlobalID() {
        return null;
    }

    /**
     * Type and head revision come from store records this object does not hold, so both getters
     * throw.
     */
    public Integer getType() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public Integer getHeadRevisionId() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * A new object is built on every call from the path with its last segment removed, so two
     * calls do not return the same instance; the cast fails with ClassCastException if
     * createDAVAsset returns something that is not an IAssetContainer.
     */
    public IAssetContainer getParent() {
        return (IAssetContainer) BaseMethod.createDAVAsset(this.getURI().getPath().removeLastSegment());
    }

    public Integer getParentId() throws ModelException {
        throw new UnsupportedOperationException("Not implemented.");
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parent cannot be changed because getParent always recomputes it from the uri.
     */
    public void setParent(IAssetContainer parent) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * With the flag set, this returns a Timestamp of the current time, so each call gives a fresh
     * value that is not a stored date.
     */
    public Date getCreationDate() {
        if (this.useWebDavInternal) {
            return new Timestamp(System.currentTimeMillis());
        }
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void setCreationDate(Date creationDate) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Works the same way as getCreationDate: with the flag set, each call returns a new Timestamp
     * for the current time.
     */
    public Date getModificationDate() {
        if (this.useWebDavInternal) {
            return new Timestamp(System.currentTimeMillis());
        }
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void setModificationDate(Date modificationDate) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public int getGeneration() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public URI getURI() {
        return this.uri;
    }

    /**
     * The cache argument is ignored, and the stored uri is returned unchanged.
     */
    public URI getURI(IURICache cache) {
        return this.uri;
    }

    public boolean isDeleted() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Delete and undelete are not supported on this object, so all five overloads throw.
     */
    public void delete() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void delete(IChangelist changelist) {
        throw new UnsupportedOperationException("Not allowed.");

    }

    public void undelete(IProgressMonitor monitor) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void undelete(IProgressMonitor monitor, IChangelist changelist) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void undelete(IProgressMonitor monitor, boolean includeChildren) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Ownership data is not held, so the owner and group getters throw.
     */
    public IUser getOwner() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IGroup getGroup() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void setPersistentProperty(PropertyCategoryEnum category, String key, Object value) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * With the flag set, this returns a new zero-length array, so callers see an asset without
     * properties rather than an error.
     */
    public IAssetProperty[] getPersistentProperties() {
        if (this.useWebDavInternal) {
            return new IAssetProperty[0];
        }
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Unlike the array getter, this returns null whatever the flag is set to, so a single-property
     * lookup reports the property as absent.
     */
    public IAssetProperty getPersistentProperty(PropertyCategoryEnum category, String key) {
        return null;
    }

    public IAssetProperty removePersistentProperty(PropertyCategoryEnum category, String key) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IAssetProperty[] replacePersistentProperties(PropertyCategoryEnum category, Map properties) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * The assert fires only when assertions are enabled; otherwise a null uri ends in
     * NullPointerException. The answer depends on the path's form, not on what the store holds.
     */
    public boolean isContainer() {
        assert (this.uri != null) : "uri can not be null for this call";
        return this.uri.getPath().isPathToFolder();
    }

    public boolean isReference() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean isPhantom() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Copying and visiting are not supported, so these methods throw before the monitor, visitor
     * or hook is used.
     */
    public IAsset copy(IProgressMonitor monitor, String name, IAssetContainer destination, IUser owner, IAssetCopyHook hook) throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void accept(IProgressMonitor monitor, IAssetVisitor visitor) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void accept(IProgressMonitor monitor, IAssetVisitor visitor, boolean inclPhantoms) throws InvocationTargetException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Use setLock to attach a lock; this method throws.
     */
    public ILock lock(ILock lockInfo) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public ILock unlock(IUser user, LockToken identifier, String checkinComment) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Returns null until setLock has been called.
     */
    public ILock getLock() {
        return this.lock;
    }

    public void setLock(ILock lock) {
        this.lock = lock;
    }

    public void removeLock(ILock lock) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean isModifiable() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void setModifiable(boolean modifiable) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Returns false on every call, independent of the flag or any other state.
     */
    public boolean isInternal() {
        return false;
    }

    /**
     * All version access throws, so the head, working copies and version counts can only be
     * reached through the real store asset.
     */
    public IVersion createWorkingCopy() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion getHead() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion getVersion(int versionNumber) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion removeVersion(int versionNumber) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public int getVersionCount() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion getWorkingCopy() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion createPendingHead(IProgressMonitor monitor, IChangelist changelist) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean hasVersion(int versionNumber) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean hasWorkingCopy() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion[] versions() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IFileItem[] fileItems() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    /**
     * Children cannot be created, listed or looked up on this object, even when isContainer
     * returns true.
     */
    public IFile newFile(String name, IUser owner) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IFileContainer newFileContainer(String name, IUser owner) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IFileItemRef newReference(String name, IUser owner, IFileItem item) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void add(IAsset asset) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IAsset[] assets() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean exists(String name) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IAsset find(Path path) {
        throw new UnsupportedOperationException("Not allowed.");
    }

	public IAsset find(String pathString) {
        throw new UnsupportedOperationException("Not allowed.");
	}

    public IAsset getChildByName(String name) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void remove(IAsset asset) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public ILock cancelLock(LockToken identifier) {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion removeWorkingCopy() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IProject getProject() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public Integer getProjectId() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public boolean isNew() {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public IVersion[] removeVersions(IVersion[] versions) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    /**
     * Read and write the flag that switches the date and property getters from throwing to
     * returning values.
     */
    public boolean isUseWebDavInternal() {
        return this.useWebDavInternal;
    }

    public void setUseWebDavInternal(boolean useWebDavInternal) {
        this.useWebDavInternal = useWebDavInternal;
    }

    /**
     * Cache strings are not held, so each cache getter throws.
     */
    public String getBasicCache() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public String getMetadataCache() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public String getContentCache() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

	public String getAlternateCache() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
	}

	public String getVersionsCache() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
	}

    /**
     * External references can't be read, set or removed here.
     */
    public ExternalReference getExternalReference() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void setExternalReference(ExternalReference externalReference)
            throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

    public void removeExternalReference() throws ModelException {
        throw new UnsupportedOperationException("Not allowed.");
    }

}
