/*
 * Models a folder-like asset backed by a persistent object, whose children are reached through a
 * lazily built map keyed by child name. Lookups (getChildByName, exists, find) read that map,
 * while add and remove change it, touch cache flags and stamp a new modification date. Deleting a
 * container also deletes its active children and stores their ids in an internal persistent
 * property. Undelete reads that property to restore only those children, then removes it. The
 * child map is dropped after commit, rollback and invalidation, so the next access rebuilds it,
 * and setWasPhantom only has an effect if it is called before that rebuild.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.PDOMap2;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.urlvalidation.ValidateOSURL;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AssetContainer extends Asset implements
        IAssetContainer {
    /**
     * Inserted before the extension when add renames a clashing child, e.g. "a.txt" becomes
     * "a~.txt".
     */
    private static final String SUFFIX_DELETED = "~";
    /**
     * Key of the internal persistent property that holds the ids of the children deleted together
     * with this container.
     */
    private static final String UNDELETE_SET = "com.adobe.versioncue.model.undeleteSet";
    /**
     * Total work units of each monitor task begun here; undelete gives 3/10 to itself, 7/10 to its
     * children and a tenth to each child.
     */
    private static final int DEFAULT_PROGRESS = 10000;

    /**
     * Null until getChildren builds it; reset to null by onPostCommit, onRollback and
     * onInvalidate.
     */
    private AssetMap childMap;

    /**
     * True if this asset was a phantom before being changed.
     */
    private boolean wasPhantom;

    public AssetContainer(PDO pdo) {
        super(pdo);
    }

    /**
     * The cache is tried first. On a miss the URI is built from the URI the cache gives for the
     * parent plus this asset's name, marked as a folder, and stored so later calls hit the cache.
     */
    public URI getURI(IURICache cache) throws ModelException {
        try {
            URI myURI = cache.findURI(_getAssetContainer());
            if (myURI == null) {
                myURI = cache.getURI(_getAssetContainer().getParent());
                Path path = myURI.getPath().append(
                        Path.newInstance(getName(), false));
                // append drops the folder status, so force it back
                myURI = myURI.replacePath(path.forcePathToFolder());
                cache.putURI(_getAssetContainer(), myURI);
            }
            return myURI;
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public boolean isContainer() {
        return true;
    }

    public void accept(IProgressMonitor monitor, IAssetVisitor visitor)
            throws InvocationTargetException, OperationCanceledException {
        assert visitor != null : "visitor != null";
        assert monitor != null : "monitor != null";

        // By default phantoms are skipped, both this container and any phantom descendants.
        accept(monitor, visitor, false/* not incl. phantoms */);
    }

    /**
     * Visits in order: the container callback, then each child recursively, then the finished
     * callback. A phantom container is skipped when phantoms are excluded, and a false return from
     * visitAssetContainer prunes the children and the finished callback. Model and persistence
     * errors reach the caller wrapped in InvocationTargetException, and the monitor is marked done
     * in every case.
     */
    public void accept(IProgressMonitor monitor, IAssetVisitor visitor,
            boolean inclPhantoms) throws InvocationTargetException,
            OperationCanceledException {
        assert visitor != null : "visitor != null";
        assert monitor != null : "monitor != null";
        monitor.beginTask(null, DEFAULT_PROGRESS);

        // Splits the 10000 units as 500 for the container callback, 9000 for the children and 500
        // for the finished callback.
        int vac = 500;
        int va = 9000;
        int vacf = 500;

        try {
            // The early returns still pass through finally, so the monitor is always marked done.
            if (!inclPhantoms && isPhantom()) {
                return;
            }

            IProgressMonitor subMon = ProgressMonitorFactory
                    .createSubMonitor(monitor, vac);
            if (!visitor.visitAssetContainer(subMon, this))
                return;

            subMon = ProgressMonitorFactory.createSubMonitor(monitor, va);
            final Collection assetCollection = _getAssetContainer()
                    .getChildren();
            // Each child gets DEFAULT_PROGRESS units, e.g. 3 children make a task of 30000 units
            // on the sub-monitor.
            subMon.beginTask(null, assetCollection.size() * DEFAULT_PROGRESS);
            Iterator it = assetCollection.iterator();
            while (it.hasNext()) {
                IAsset tempAsset = (IAsset) WrapManager.getInstance()
                        .wrapObject((PDO) it.next());
                tempAsset.accept(ProgressMonitorFactory.createSubMonitor(
                        subMon, DEFAULT_PROGRESS), visitor, inclPhantoms);
            }
            subMon.done();

            subMon = ProgressMonitorFactory.createSubMonitor(monitor, vacf);
            visitor.visitAssetContainerFinished(subMon, this);
        } catch (PDOException e) {
            throw new InvocationTargetException(handleException(e));
        } catch (ModelException e) {
            throw new InvocationTargetException(e);
        } finally {
            monitor.done();
        }
    }

    /**
     * Reads the children straight from the persistent object, not from the child map, and wraps
     * them as model objects.
     */
    public IAsset[] assets() throws ModelException {
        try {
            Collection tempResult = _getAssetContainer().getChildren();
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);
            return (IAsset[]) tempResult
                    .toArray(new IAsset[tempResult.size()]);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setModificationDate(Date modificationDate)
            throws ModelException {
        try {
            _getAssetContainer().setModificationDate(modificationDate);
            // Then touches this container's ASSET_BASIC and ASSET_BASIC2 cache flags.
            setExternalModificationDate(true);

            // manage cache flags
            CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
            cacheFlagManager.touch(this/* container */, ICacheFlags.ASSET_BASIC);
            cacheFlagManager.touch(this /* container */, ICacheFlags.ASSET_BASIC2);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * @param name
     *            name has to be case-sensitive!
     */
    public IAsset getChildByName(String name) throws ModelException {
        assert name != null : "name != null";
        // Names longer than MAX_ASSET_NAME_LEN are rejected before any lookup. The lookup through
        // the child map is case-sensitive and can return a deleted child; exists filters those
        // out.
        if (name.length() > MAX_ASSET_NAME_LEN) {
            throw new ValidationURLException("Asset name of '" + name
                    + "' exceeds the limit of 240 characters");
        }
        return (IAsset) getChildren().get(name);
    }

    public boolean exists(final String name) throws ModelException {
        IAsset child = getChildByName(name);
        // True only for a child of that name that is not deleted.
        return (child != null && !child.isDeleted());
    }

    /**
     * Resolves one segment at a time. An empty path gives this container, "." is skipped and ".."
     * continues from the parent. A child that is a container and not a reference is searched
     * recursively, and any other child is returned only when it is the last segment. E.g. for
     * "b/c" where b is a file, the path still has 2 segments at b, so the result is null.
     * References to containers are never descended into.
     */
    public IAsset find(Path path) throws ModelException {
        assert path != null : "path != null";
        if (path.isEmpty()) {
            return this;
        }
        String name = path.firstSegment();
        if (name.equals(".")) {
            return find(path.removeFirstSegment());
        }
        if (name.equals("..")) {
            return getParent().find(path.removeFirstSegment());
        }
        IAsset asset = getChildByName(name);
        if (asset != null && asset.isContainer() && !asset.isReference()) {
            return ((IAssetContainer) asset).find(path.removeFirstSegment());
        } else {
            if (path.segmentCount() == 1) {
                return asset;
            }
            return null;
        }
    }

    public IAsset find(String pathString) throws ModelException {
        assert pathString != null : "pathString != null";
        return find(Path.newInstance(pathString));
    }

    /**
     * If another asset already holds the name, it is deleted when still active and renamed out of
     * the way, then the new asset takes the name. E.g. adding "a.txt" over an active "a.txt" turns
     * the old one into "a~.txt", or "a~1.txt", "a~2.txt" and so on if those names are taken.
     * Deleted children count as taken too.
     */
    public void add(IAsset asset) throws ModelException {
        assertWriteInvariant();
        assert asset != null : "asset != null";
        assert asset.getParent() == null : "asset.getParent() == null";
        assert assertCanAdd(asset) : "assertCanAdd(asset)";

        // check if the name is already used
        IAsset existingAsset = getChildByName(asset.getName());
        if (existingAsset != null && existingAsset != asset) {
            // if the existing asset is active, delete it
            if (!existingAsset.isDeleted()) {
                existingAsset.delete();
            }
            // create a name
            String name = asset.getName();
            // Splits at the last dot: "readme" has no extension and gives "readme~", while
            // ".profile" splits at index 0 and gives "~.profile".
            int extIdx = name.lastIndexOf('.');
            String newNamewoExt = (extIdx != -1 ? name.substring(0, extIdx)
                    : name);
            String newExt = (extIdx != -1 ? name.substring(extIdx)
                    : new String());
            String newname = (newNamewoExt + SUFFIX_DELETED + newExt);
            // need to check you dont get an existing one
            int i = 0;
            while (getChildByName(newname) != null) {
                newname = newNamewoExt + SUFFIX_DELETED + ++i + newExt;
            }

            // remove the existing asset from this container
            getChildren().remove(existingAsset.getName());
            existingAsset.setName(newname);
            // add the existing asset with its new name
            getChildren().put(existingAsset.getName(), existingAsset);
        }

        // The parent is set before the map entry is created under the asset's name.
        asset.setParent(this);
        getChildren().put(asset.getName(), asset);

        ValidateOSURL.getInstance().validateLen(asset);

        // manage cache flags
        CacheFlagManager.getInstance().touch(this /* container */, ICacheFlags.ASSET_CONTENT);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_BASIC2);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_PROPERTIES2);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_VERSIONS2);

        // This also touches the container's basic cache flags through the override above.
        setModificationDate(new Date());

        // fire an assetReplaced event
        try {
            // Reports the added asset as replacing existingAsset, which is null when there was no
            // clash. A ModelException here becomes an unchecked VersionCueRuntimeException that
            // carries its status.
            AssetChangeSource.fireAssetReplaced("com.adobe.versioncue.model",
                    "add", /* newAsset= */asset, existingAsset);
        } catch (ModelException e) {
            throw new VersionCueRuntimeException(e.getStatus());
        }
    }

    /**
     * Clears the parent and removes the map entry under the asset's current name, with the same
     * cache touches as add. Unlike add, it fires no event.
     */
    public void remove(IAsset asset) throws ModelException {
        assertWriteInvariant();
        assert asset != null : "asset != null";
        asset.setParent(null);
        getChildren().remove(asset.getName());

        // manage cache flags
        CacheFlagManager.getInstance().touch(this /* container */, ICacheFlags.ASSET_CONTENT);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_BASIC2);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_PROPERTIES2);
        CacheFlagManager.getInstance().touch(asset, ICacheFlags.ASSET_VERSIONS2);

        setModificationDate(new Date());
    }

    /**
     * Checked only inside an assert in add, so it runs only when assertions are enabled.
     */
    protected abstract boolean assertCanAdd(IAsset asset);

    /**
     * Marks this container deleted, then deletes each child that is still active and records its
     * id. Children that were already deleted are not recorded, so undelete leaves them deleted.
     * The set is stored even when it is empty.
     */
    public void delete() throws ModelException {
        assertWriteInvariant();
        super.delete();

        IAsset[] children = assets();
        Set undeleteSet = new HashSet(children.length);
        for (int i = 0; i < children.length; i++) {
            if (!children[i].isDeleted()) {
                children[i].delete();
                undeleteSet.add(children[i].getId());
            }
        }
        setPersistentProperty(PropertyCategoryEnum.INTERNAL, UNDELETE_SET,
                undeleteSet);
    }

    /**
     * Depth of the undelete operation is controlled as follows. When a folder
     * is being deleted, all the child assets' ids are added in an undeleteSet.
     * when the undelete operation is performed on the folder, the children in
     * the undeleteSet are undeleted. Later on if some deleted assets are added
     * into the folder they'll still be deleted. After the undelete operation
     * the undeleteSet is removed.
     */
    public void undelete(IProgressMonitor monitor, boolean includeChildren)
            throws ModelException, OperationCanceledException {
        assertWriteInvariant();
        monitor.beginTask(null, DEFAULT_PROGRESS);

        try {
            // 3/10 of the work, i.e. 3000 units, goes to undeleting the container itself.
            super.undelete(ProgressMonitorFactory.createSubMonitor(monitor,
                    (DEFAULT_PROGRESS * 3) / 10));
            if (includeChildren) {
                Set undeleteSet = (Set) getPersistentProperty(
                        PropertyCategoryEnum.INTERNAL, UNDELETE_SET).getValue();
                IAsset[] children = assets();
                IProgressMonitor subMon = ProgressMonitorFactory
                        .createSubMonitor(monitor,
                                (DEFAULT_PROGRESS * 7) / 10);
                // Each child is worth DEFAULT_PROGRESS/10 units, e.g. 4 children make a 4000-unit
                // task. Children outside the set only report their share as worked, so progress
                // still adds up.
                subMon.beginTask(null, children.length * (DEFAULT_PROGRESS / 10));
                for (int i = 0; i < children.length; i++) {
                    if (undeleteSet.contains(children[i].getId()))
                        children[i].undelete(ProgressMonitorFactory
                                .createSubMonitor(subMon,
                                        (DEFAULT_PROGRESS) / 10));
                    else
                        subMon.worked((DEFAULT_PROGRESS / 10));
                }
            }
            // remove the internal property on the container we started the
            // undelete on
            removePersistentProperty(PropertyCategoryEnum.INTERNAL,
                    UNDELETE_SET);
        } finally {
            monitor.done();
        }

    }

    public void undelete(IProgressMonitor monitor) throws ModelException,
            OperationCanceledException {
        // By default the children are restored as well.
        undelete(monitor, true);
    }

    /**
     * Specify that this asset was previously a phantom, so its children are
     * not treated as new-only when the child map is created.
     */
    public void setWasPhantom(boolean wasPhantom) {
        // Read only when getChildren builds the map, so it must be set before the map is created
        // or rebuilt.
        assertWriteInvariant();
        this.wasPhantom = wasPhantom;
    }

    public void onPostCommit(int changeType) throws ModelException {
        super.onPostCommit(changeType);
        // Dropping the map forces the next access to rebuild it from persisted state.
        childMap = null;
    }

    public void onRollback(int changeType) throws ModelException {
        super.onRollback(changeType);
        childMap = null;
    }

    public void onInvalidate(int changeType) throws ModelException {
        super.onInvalidate(changeType);

        // The map is first told the change type so its own cached entries are invalidated, then it
        // is dropped.
        if (childMap != null) {
            childMap.invalidate(changeType);
            childMap = null;
        }
    }

    private BHAsset _getAssetContainer() {
        return (BHAsset) _getPDO();
    }

    /**
     * Built on first use. The map counts as new only for a new container that was never a phantom;
     * such a map returns null for unknown names without querying the database.
     */
    private PDOMap2 getChildren() throws ModelException {
        if (childMap == null) {
            childMap = new AssetMap(_getAssetContainer(), isNew()
                    && !wasPhantom);
        }
        return childMap;
    }
}
