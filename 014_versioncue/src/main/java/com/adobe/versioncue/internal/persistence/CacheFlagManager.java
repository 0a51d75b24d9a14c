/*
 * Tracks cache-counter changes on assets and versions during a unit of work and writes them to the
 * BHAssetCacheItem and BHAssetVersionCacheItem tables just before commit. Each touch or setFlag
 * call registers this manager as a listener on the current unit of work, then lets the inherited
 * code record the dirty flags. preCommitTransaction first batch-inserts cache rows for new
 * objects, then increments parents' child counters, then increments each object's own counters.
 * Each update is guarded by a WHERE on the old counter values and retried when another transaction
 * changed them. Two thread-local maps hold cache items and parent counters for one commit, and
 * postCommitTransaction invalidates the cached PDOs so later reads go to the database.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetCacheItem;
import com.adobe.versioncue.edgextend.BHAssetCacheItemHome;
import com.adobe.versioncue.edgextend.BHAssetCacheItemKey;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionCacheItem;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.IUnitOfWorkListener;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.container.FindSource;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CacheFlagManager extends com.adobe.versioncue.model.internal.CacheFlagManager implements IUnitOfWorkListener {

    /**
     * Per-thread map from IAsset or IVersion to its cache item PDO. preCommitTransaction replaces
     * it with an empty map before getAssetCacheItem and getAssetVersionCacheItem read it; those
     * would throw a NullPointerException if it were still unset. postCommitTransaction invalidates
     * every value and sets the map back to null.
     */
    private ThreadLocal<Map> cacheCache = new ThreadLocal<Map>();
    /**
     * Per-thread map from parent asset id to a snapshot of that parent's three child counters.
     * writeParentCacheFlags stores the new values here after each increment, so getParentFlag,
     * called later in the same commit, copies them into the children's *2 columns.
     */
    private ThreadLocal<Map<Integer, ChildCacheFlags>> childCacheCache = new ThreadLocal<Map<Integer, ChildCacheFlags>>();

    @Override
    public void touch(IAsset asset, int cacheFlags) {
        if (asset == null) {
            return;
        }

        // Registration comes before delegating, so the current unit of work calls
        // preCommitTransaction, where the flags recorded by super.touch are written. A null asset
        // returns before registering.
        registerWithUnitOfWork();
        super.touch(asset, cacheFlags);
    }

    @Override
    public void touch(IVersion assetVersion, int cacheFlags) {
        if (assetVersion == null) {
            return;
        }

        // Same registration as for assets; a null version is ignored without registering.
        registerWithUnitOfWork();
        super.touch(assetVersion, cacheFlags);
    }

    @Override
    public void setFlag(IAsset asset, int flag, boolean state) {
        if (asset == null) {
            return;
        }

        registerWithUnitOfWork();
        super.setFlag(asset, flag, state);
    }

    @Override
    public void setFlag(IVersion version, int flag, boolean state) {
        if (version == null) {
            return;
        }

        registerWithUnitOfWork();
        super.setFlag(version, flag, state);
    }

    /**
     * We have several things to do before we can let the transaction commit.
     * First, for all new IModelObjects, we need to create the necessary cache
     * items.
     *
     * Next, we need to fix the child cache flags for all parents whose
     * children have changed.
     *
     * Then, we need to update the cache flags in the database.
     */
    public void preCommitTransaction(IUnitOfWork unitOfWork)
            throws PersistenceException {
        assert unitOfWork != null : "unitOfWork != null";
        // The new-object set is used twice: its members get inserted rows here, and new versions
        // are skipped in the update loop below because their inserted row already holds the
        // current flags.
        Set<IModelObject> newObjectSet = getNewObjectSet();

        if (!newObjectSet.isEmpty()) {
            // Append the values directly onto batched insert statements.
            InsertStatement assetInsert = new InsertStatement(
                    unitOfWork,
                    "INSERT INTO BHAssetCacheItem (id, flags) VALUES ");

            // Containers also get the three child counters, each starting at 0;
            // writeParentCacheFlags later increments them when their children change.
            InsertStatement assetContainerInsert = new InsertStatement(
                    unitOfWork,
                    "INSERT INTO BHAssetCacheItem (id, flags, " +
                            "childBasicCache, childPropertiesCache, " +
                            "childVersionsCache) VALUES ");

            InsertStatement versionInsert = new InsertStatement(
                    unitOfWork,
                    "INSERT INTO BHAssetVersionCacheItem (id, " +
                            "flags) VALUES ");

            // One buffer is reused for every object and cleared at the end of each iteration; 30
            // chars is only the starting size. For example, a version with id 12 and flags 5
            // yields the values string (12,5).
            StringBuilder values = new StringBuilder(30);
            for (IModelObject modelObject : newObjectSet) {
                try {
                    if (modelObject instanceof IVersion) {
                        IVersion assetVersion = (IVersion) modelObject;
                        int flags = getFlags(assetVersion);
                        values.append('(').append(assetVersion.getVersionId());
                        values.append(',').append(flags).append(')');
                        versionInsert.add(values.toString());
                    } else if (modelObject instanceof IAsset) {
                        IAsset asset = (IAsset) modelObject;
                        int flags = getFlags(asset);
                        // A container asset with id 7 and flags 3 yields (7,3,0,0,0); a plain
                        // asset with the same values yields (7,3).
                        values.append('(').append(asset.getId())
                                .append(',').append(flags);

                        if (!asset.isContainer()) {
                            values.append(')');
                            assetInsert.add(values.toString());
                        } else {
                            values.append(",0,0,0)");
                            assetContainerInsert.add(values.toString());
                        }
                    }
                    // Cleared even when the object is neither a version nor an asset, so no text
                    // carries into the next row.
                    values.setLength(0);
                } catch (ModelException e) {
                    // A ModelException from getFlags or an id getter aborts the commit as a
                    // PersistenceException carrying the same status.
                    throw new PersistenceException(e.getStatus());
                }
            }

            // Each statement sends only if it holds at least one row, so flushing all three is
            // harmless when a kind of object had no new members.
            assetInsert.flush();
            assetContainerInsert.flush();
            versionInsert.flush();
        }

        /*
        * Throw out the old child cache flags and read the new ones.
        */
        childCacheCache.set(new TreeMap<Integer, ChildCacheFlags>());

        // The child map was just replaced with an empty TreeMap. writeParentCacheFlags fills it
        // from the database, and the asset loop below reads the incremented counters through
        // getParentFlag, so parents must be written before their children.
        Iterator<Map.Entry<Integer, BitSet>> it = getChildCacheFlagIterator();
        while (it.hasNext()) {
            Map.Entry<Integer, BitSet> entry = it.next();
            writeParentCacheFlags(unitOfWork, entry.getKey(), entry.getValue());
        }

        // reset cache
        cacheCache.set(new HashMap<Object, Object>(getDirtyCacheSize()));

        // The cache map was just reset with room for getDirtyCacheSize entries. Each entry here
        // pairs a model object with a BitSet of its dirty flag bits.
        Iterator cacheFlagIt = getCacheFlagIterator();
        while (cacheFlagIt.hasNext()) {
            Map.Entry entry = (Map.Entry) cacheFlagIt.next();
            IModelObject modelObject = (IModelObject) entry.getKey();
            BitSet dirtyCacheFlags = (BitSet) entry.getValue();
            if (modelObject instanceof IVersion) {
                // Since the cache items for all new objects were created
                // above, skip them here
                if (newObjectSet.contains(modelObject)) {
                    continue;
                }
                IVersion assetVersion = (IVersion) modelObject;

                int flags = getFlags(assetVersion);
                writeAssetVersionCacheFlags(unitOfWork, assetVersion, dirtyCacheFlags, flags);
            } else if (modelObject instanceof IAsset) {
                // Assets are written even when new, so their update runs against the row inserted
                // above.
                IAsset asset = (IAsset) modelObject;

                int flags = getFlags(asset);
                writeAssetCacheFlags(unitOfWork, asset, dirtyCacheFlags, flags);
            } else {
                // Any other model object type aborts the commit with an unchecked exception.
                String className = modelObject.getClass().getName();
                throw new IllegalStateException(
                        className + " is not supported");
            }
        }
    }


    public void preRollbackTransaction(IUnitOfWork unitOfWork) {
    }


    public void postRollbackTransaction(IUnitOfWork unitOfWork) {
    }


    public void postCommitTransaction(IUnitOfWork unitOfWork) {
        assert unitOfWork != null : "unitOfWork != null";
        // Invalidate the PDOs with cache items to force database re-reads later
        // on. This ensures that the PDO is up to date with the database.
        Map map = cacheCache.get();
        // The map is null on a thread where preCommitTransaction did not run. It is set to null
        // after use, so a later commit cannot invalidate the same items again.
        if (map != null) {
            Iterator it = map.values().iterator();
            while (it.hasNext()) {
                PDO pdo = (PDO) it.next();
                pdo.invalidate();
            }
            cacheCache.set(null);
        }

        // This runs on every commit, after the invalidation, whether or not the map was set.
        getIdentitySectionChangeHandler().commit(getEventNotificationFilter());
    }

    public void cleanUp(IUnitOfWork unitOfWork) {
        // Clearing goes through the inherited reset; the thread-local maps are not touched here.
        reset();
    }

    private void registerWithUnitOfWork() {
        IUnitOfWork unitOfWork = com.adobe.versioncue.persistence.UnitOfWork.currentUnitOfWork();
        // Called on every flag change, so registerListener may receive this listener many times in
        // one unit of work.
        unitOfWork.registerListener(this);
    }

    /**
     * Increments the dirty counters of one asset's cache row and writes its flags column. Plain
     * counters are incremented from the loaded cache item and locked in the WHERE clause. The *2
     * counters copy the parent's child counter when the parent has a cache row, which leaves them
     * unlocked. If another transaction changed a locked counter, no row matches, and the item is
     * reloaded and the whole SET list rebuilt.
     */
    private void writeAssetCacheFlags(IUnitOfWork unitOfWork, IAsset asset, BitSet dirtyCacheFlags, int flags)
            throws PersistenceException {
        assert unitOfWork != null : "unitOfWork != null";
        assert asset != null : "asset != null";
        assert dirtyCacheFlags != null : "dirtyCacheFlags != null";

        BHAssetCacheItem cacheItem;
        try {
            // The item comes from the per-thread map, so the same PDO is reused and invalidated
            // after commit. A null result means the asset has no cache row, and nothing is
            // written.
            cacheItem = getAssetCacheItem(asset);

            if (cacheItem == null) {
                return;
            }

            // Slots are filled in bit order. updateCacheFlags stops at the first slot with a null
            // name, so the arrays can be longer than the number of dirty bits.
            String[] cacheFlags = new String[9];
            Integer[] oldValues = new Integer[9];
            Integer[] newValues = new Integer[9];

            // Keep updating flags until it succeeds. UpdateCacheFlags detects
            // concurrent modification (somebody else has updated the cache items
            // since we last read from BHAssetCacheItem).
            int nAttempts = 0;
            boolean success;
            do {
                if (nAttempts++ > 0) {
                    // Somebody else updated the cache before us, so reload
                    // the values we are going to update.
                    cacheItem.load();
                }
                // Counting restarts on every attempt, so each retry overwrites the same slots with
                // values read after the reload.
                int nCacheFlags = 0;

                for (int bit = dirtyCacheFlags.nextSetBit(0); bit >= 0; bit = dirtyCacheFlags.nextSetBit(bit + 1)) {
                    // getParentId may throw ModelException, which is caught below and reported as
                    // an error retrieving the parent ID.
                    Integer parentId = asset.getParentId();

                    switch (bit) {
                        case ICacheFlags.ASSET_BASIC:
                            cacheFlags[nCacheFlags] = "basicCache";
                            oldValues[nCacheFlags] = cacheItem.getBasicCache();
                            // Worked case: a basicCache loaded as 7 gets the new value 8. The 7
                            // goes into the WHERE clause, so the update succeeds only if nobody
                            // changed the value meanwhile.
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            break;
                        case ICacheFlags.ASSET_CONTENT:
                            cacheFlags[nCacheFlags] = "contentCache";
                            oldValues[nCacheFlags] = cacheItem.getContentCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            break;
                        case ICacheFlags.ASSET_METADATA:
                            cacheFlags[nCacheFlags] = "metadataCache";
                            oldValues[nCacheFlags] = cacheItem.getMetadataCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            break;
                        case ICacheFlags.ASSET_VERSIONS:
                            cacheFlags[nCacheFlags] = "versionsCache";
                            oldValues[nCacheFlags] = cacheItem.getVersionsCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            break;
                        case ICacheFlags.ASSET_ALTERNATES:
                            cacheFlags[nCacheFlags] = "alternateCache";
                            oldValues[nCacheFlags] = cacheItem.getAlternateCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            break;
                        case ICacheFlags.ASSET_BASIC2:
                            cacheFlags[nCacheFlags] = "basicCache2";
                            // Copying happens whenever the parent id is set and the parent has a
                            // cache row, whether or not that parent was dirty. If
                            // writeParentCacheFlags raised the parent's childBasicCache from 4 to
                            // 5, this asset's basicCache2 becomes 5. Without a parent row, the
                            // column is incremented from its own value and locked, like the plain
                            // counters.
                            if (parentId != null && getParentFlag(parentId.intValue(), ICacheFlags.ASSET_CHILD_BASIC) != null) {
                                // basicCache2 has no oldValue. Instead, we copy
                                // the *newValue* from the parent.
                                newValues[nCacheFlags] = getParentFlag(
                                        parentId.intValue(),
                                        ICacheFlags.ASSET_CHILD_BASIC
                                );
                            } else {
                                oldValues[nCacheFlags] = cacheItem.getBasicCache2();
                                newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            }
                            break;
                        case ICacheFlags.ASSET_PROPERTIES2:
                            cacheFlags[nCacheFlags] = "propertiesCache2";
                            // Same rule as basicCache2, using the parent's childPropertiesCache.
                            if (parentId != null && getParentFlag(parentId.intValue(), ICacheFlags.ASSET_CHILD_PROPERTIES) != null) {
                                // propertiesCache2 has no oldValue. Instead, we copy
                                // the *newValue* from the parent.
                                newValues[nCacheFlags] = getParentFlag(
                                        parentId.intValue(),
                                        ICacheFlags.ASSET_CHILD_PROPERTIES
                                );
                            } else {
                                oldValues[nCacheFlags] = cacheItem.getPropertiesCache2();
                                newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            }
                            break;
                        case ICacheFlags.ASSET_VERSIONS2:
                            cacheFlags[nCacheFlags] = "versionsCache2";
                            // Same rule as basicCache2, using the parent's childVersionsCache.
                            if (parentId != null && getParentFlag(parentId.intValue(), ICacheFlags.ASSET_CHILD_VERSIONS) != null) {
                                // versionsCache2 has no oldValue. Instead, we copy
                                // the *newValue* from the parent.
                                newValues[nCacheFlags] = getParentFlag(
                                        parentId.intValue(),
                                        ICacheFlags.ASSET_CHILD_VERSIONS
                                );
                            } else {
                                oldValues[nCacheFlags] = cacheItem.getVersionsCache2();
                                newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            }
                            break;
                        default:
                            getLog().warning(this, "Unknown cache flag: " + bit);
                            break;
                    }

                    nCacheFlags++;
                }

                // updateCacheFlags returns false when no row matched the old values; the loop then
                // reloads the item and tries again.
                success = updateCacheFlags(unitOfWork,
                                           "BHAssetCacheItem",
                                           Integer.valueOf(flags),
                                           cacheFlags,
                                           oldValues,
                                           newValues,
                                           cacheItem.getId());
            } while (!success);
        } catch (ModelException e) {
            throw new PersistenceException(
                    new Status("com.adobe.versioncue.persistence",
                               IStatus.ERROR,
                               0,
                               "Error retrieving parent ID",
                               e));

        } catch (PDOException e) {
            // When handleException swallows the exception, the row stays unchanged and this method
            // returns normally.
            handleException(e);
        }
    }

    /**
     * Increments the dirty child counters of one parent's cache row without touching its flags
     * column. Values come from a forced database read rather than the snapshot, so increments made
     * by concurrent transactions are seen. The snapshot then holds the new values, so children
     * written later copy them.
     */
    private void writeParentCacheFlags(IUnitOfWork unitOfWork, int parentId, BitSet dirtyCacheFlags)
            throws PersistenceException {
        assert unitOfWork != null : "unitOfWork != null";
        assert dirtyCacheFlags != null : "dirtyCacheFlags != null";

        try {
            // A parent without a cache row (PDOObjectNotFoundException inside getChildCacheFlags)
            // has nothing to update.
            ChildCacheFlags childCaches = getChildCacheFlags(parentId, true);
            if (childCaches == null) {
                return;
            }

            String[] cacheFlags = new String[4];
            Integer[] oldValues = new Integer[4];
            Integer[] newValues = new Integer[4];

            // Keep updating flags until it succeeds. UpdateCacheFlags detects
            // concurrent modification (somebody else has updated the cache items
            // since we last read from BHAssetCacheItem).
            int nAttempts = 0;
            boolean success;
            do {
                if (nAttempts++ > 0) {
                    // Somebody else updated the cache before us, so reload
                    // the values we are going to update.
                    childCaches = getChildCacheFlags(parentId, true);
                }

                int nCacheFlags = 0;

                for (int bit = dirtyCacheFlags.nextSetBit(0); bit >= 0; bit = dirtyCacheFlags.nextSetBit(bit + 1)) {
                    switch (bit) {
                        case ICacheFlags.ASSET_CHILD_BASIC:
                            cacheFlags[nCacheFlags] = "childBasicCache";
                            oldValues[nCacheFlags] = childCaches.getChildBasicCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            // The snapshot holds the new value before the update runs; if the
                            // update fails, the retry replaces the snapshot with a fresh read.
                            childCaches.setChildBasicCache(newValues[nCacheFlags]);
                            break;
                        case ICacheFlags.ASSET_CHILD_PROPERTIES:
                            cacheFlags[nCacheFlags] = "childPropertiesCache";
                            oldValues[nCacheFlags] = childCaches.getChildPropertiesCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            childCaches.setChildPropertiesCache(newValues[nCacheFlags]);
                            break;
                        case ICacheFlags.ASSET_CHILD_VERSIONS:
                            cacheFlags[nCacheFlags] = "childVersionsCache";
                            oldValues[nCacheFlags] = childCaches.getChildVersionsCache();
                            newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;
                            childCaches.setChildVersionsCache(newValues[nCacheFlags]);
                            break;
                        default:
                            getLog().warning(this, "Invalid child cache flag: " + bit);
                            break;
                    }

                    nCacheFlags++;
                }

                // A null flags column leaves the parent's own flags alone. The row id is the
                // parent id itself, matching the inserts above, where an asset's cache row takes
                // the asset's id.
                success = updateCacheFlags(unitOfWork,
                                           "BHAssetCacheItem",
                                           null,
                                           cacheFlags,
                                           oldValues,
                                           newValues,
                                           parentId);
            } while (!success);
        } catch (PDOException e) {
            handleException(e);
        }
    }

    /**
     * Returns the counter for one child bit from the per-thread snapshot, reading the parent's row
     * from the database only on a miss. Null means the parent has no cache row. An unexpected bit
     * is logged and yields 0.
     */
    private Integer getParentFlag(final int parentId, final int bit) {
        ChildCacheFlags childCaches = getChildCacheFlags(parentId, false);
        if (childCaches == null) {
            return null;
        }

        switch (bit) {
            case ICacheFlags.ASSET_CHILD_BASIC:
                return childCaches.getChildBasicCache();
            case ICacheFlags.ASSET_CHILD_PROPERTIES:
                return childCaches.getChildPropertiesCache();
            case ICacheFlags.ASSET_CHILD_VERSIONS:
                return childCaches.getChildVersionsCache();
            default:
                getLog().warning(this, "Invalid child cache flag: " + bit);
                return 0;
        }
    }

    /**
     * Applies the same optimistic scheme to a version's cache row, with a fixed order of three
     * bits: xmp, thumbnail and metadata. Dirty bits outside these three are not written, and
     * versions never copy values from a parent.
     */
    private void writeAssetVersionCacheFlags(IUnitOfWork unitOfWork, IVersion assetVersion,
                                             BitSet dirtyCacheFlags,
                                             int flags)
            throws PersistenceException {
        assert unitOfWork != null : "unitOfWork != null";
        assert assetVersion != null : "assetVersion != null";
        assert dirtyCacheFlags != null : "dirtyCacheFlags != null";

        try {
            BHAssetVersionCacheItem cacheItem = getAssetVersionCacheItem(assetVersion);

            if (cacheItem == null) {
                return;
            }

            String[] cacheFlags = new String[3];
            Integer[] oldValues = new Integer[3];
            Integer[] newValues = new Integer[3];

            // Keep updating flags until it succeeds. UpdateCacheFlags detects
            // concurrent modification (somebody else has updated the cache items
            // since we last read from BHAssetVersionCacheItem).
            int nAttempts = 0;
            boolean success;
            do {
                if (nAttempts++ > 0) {
                    // Somebody else updated the cache before us, so reload
                    // the values we are going to update.
                    cacheItem.load();
                }

                int nCacheFlags = 0;

                // Each counter is locked on its old value; for example, an xmpCache of 2 is
                // written as 3 only where it is still 2.
                if (dirtyCacheFlags.get(ICacheFlags.VERSION_XMP)) {
                    cacheFlags[nCacheFlags] = "xmpCache";
                    oldValues[nCacheFlags] = cacheItem.getXmpCache();
                    newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;

                    nCacheFlags++;
                }

                if (dirtyCacheFlags.get(ICacheFlags.VERSION_THUMBNAIL)) {
                    cacheFlags[nCacheFlags] = "thumbnailCache";
                    oldValues[nCacheFlags] = cacheItem.getThumbnailCache();
                    newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;

                    nCacheFlags++;
                }

                if (dirtyCacheFlags.get(ICacheFlags.VERSION_METADATA)) {
                    cacheFlags[nCacheFlags] = "metadataCache";
                    oldValues[nCacheFlags] = cacheItem.getMetadataCache();
                    newValues[nCacheFlags] = oldValues[nCacheFlags] + 1;

                    nCacheFlags++;
                }
                success = updateCacheFlags(unitOfWork,
                                           "BHAssetVersionCacheItem",
                                           Integer.valueOf(flags),
                                           cacheFlags,
                                           oldValues,
                                           newValues,
                                           cacheItem.getId());
            } while (!success);
        } catch (PDOException e) {
            handleException(e);
        }
    }

    /**
     * A ContainerException cause with code 11001 is swallowed, which ends the caller's retry
     * loop without writing; any other code or cause, or a missing cause, is rethrown.
     */
    private void handleException(PDOException e) {
        // Rethrowing e from a method without a throws clause shows that PDOException is unchecked,
        // so it propagates out of preCommitTransaction unchanged.
        if (e.getCause() instanceof ContainerException) {
            int code = ((ContainerException) e.getCause()).getCode();

            switch (code) {
                case 11001:
                    // ignored
                    break;
                default:
                    throw e;
            }
        } else {
            throw e;
        }
    }

    /**
     * Builds and runs one optimistic UPDATE and reports whether exactly one row changed. For table
     * BHAssetCacheItem, flags 3, row 42 and basicCache going from 7 to 8, the statement is UPDATE
     * BHAssetCacheItem SET flags=3,basicCache=8 WHERE basicCache=7 AND  id=42. A null flagsColumn
     * leaves the flags column out of SET.
     */
    private boolean updateCacheFlags(
            IUnitOfWork unitOfWork,
            String cacheTable,
            Integer flagsColumn,
            String[] cacheFlags,
            Integer[] oldValues,
            Integer[] newValues,
            int cacheId)
            throws PersistenceException {
        assert unitOfWork != null : "unitOfWork != null";
        assert cacheTable != null : "cacheTable != null";
        assert cacheFlags != null : "cacheFlags != null";
        assert oldValues != null : "oldValues != null";
        assert newValues != null : "newValues != null";

        StringBuilder set = new StringBuilder(" SET ");
        StringBuilder where = new StringBuilder(" WHERE ");

        if (flagsColumn != null) {
            set.append("flags=").append(flagsColumn).append(",");
        }

        for (int ii = 0; ii < cacheFlags.length; ++ii) {
            String name = cacheFlags[ii];
            // The first null name ends the list; slots after it are not read.
            if (name == null) {
                break;
            }

            set.append(name).append("=");
            set.append(newValues[ii]).append(",");

            // If oldValue == null, then don't write it out. It's equivalent
            // to "don't lock this field".
            if (oldValues[ii] != null) {
                where.append(name).append("=");
                where.append(oldValues[ii]).append(" AND ");
            }
        }

        // Remove the trailing comma.
        if (set.charAt(set.length() - 1) == ',') {
            set.setLength(set.length() - 1);
        }

        StringBuilder stmt = new StringBuilder("UPDATE ");
        stmt.append(cacheTable).append(set).append(where);
        stmt.append(" id=").append(cacheId);

        // Any count other than 1, including 0 when a locked counter has changed, makes the caller
        // reload and retry.
        return unitOfWork.sendNonSelectSQL(cacheTable, stmt.toString()) == 1;
    }

    /**
     * Looks up an asset's cache item in the per-thread map. On a miss, it unwraps the model object
     * to its BHAsset PDO and loads the item through getCacheItem. Only non-null results are
     * stored, so an asset without a row is looked up again on each call.
     */
    private BHAssetCacheItem getAssetCacheItem(IAsset asset) {
        assert asset != null : "asset != null";
        Map map = cacheCache.get();
        BHAssetCacheItem result = (BHAssetCacheItem) map.get(asset);
        if (result == null) {
            BHAsset assetPdo = (BHAsset) WrapManager.getInstance().unwrapObject(asset);
            result = getCacheItem(assetPdo);

            if (result != null) {
                map.put(asset, result);
            }
        }

        return result;
    }

    /**
     * With forceDB false, a stored snapshot is returned as is. With forceDB true, or on a miss,
     * the row is read from the database only, reloaded when forced, and the new snapshot replaces
     * any old one. A missing row returns null and leaves the map unchanged.
     */
    private ChildCacheFlags getChildCacheFlags(
            final int parentId,
            final boolean forceDB) {
        Map<Integer, ChildCacheFlags> map = childCacheCache.get();

        ChildCacheFlags result = map.get(parentId);
        if (result == null || forceDB) {
            try {
                BHAssetCacheItemHome home = BHAssetCacheItemHome.getInstance();
                BHAssetCacheItemKey key = new BHAssetCacheItemKey(parentId);
                BHAssetCacheItem cacheItem =
                        home.findByPrimaryKeyWithSource(key, FindSource.k_databaseOnly);
                if (forceDB) {
                    // Force-refetch the cache item, so values updated by
                    // concurrent transactions are seen.
                    cacheItem.load();
                }
                result = new ChildCacheFlags(cacheItem);
            } catch (PDOObjectNotFoundException e) {
                return null;
            }
            map.put(parentId, result);
        }
        return result;
    }

    /**
     * Version counterpart of getAssetCacheItem, keyed by the IVersion in the same per-thread map.
     */
    private BHAssetVersionCacheItem getAssetVersionCacheItem(IVersion assetVersion) {
        assert assetVersion != null : "assetVersion != null";

        Map map = cacheCache.get();
        BHAssetVersionCacheItem result = (BHAssetVersionCacheItem) map.get(assetVersion);

        if (result == null) {
            BHAssetVersion assetVersionPdo =
                    (BHAssetVersion) WrapManager.getInstance().unwrapObject(assetVersion);
            result = getCacheItem(assetVersionPdo);

            if (result != null) {
                map.put(assetVersion, result);
            }
        }

        return result;
    }

    private static ILog getLog() {
        return ModelPlugin.getInstance().getLog();
    }

    /**
     * Mutable copy of a parent's three child counters, taken from a cache item at construction.
     * The setters never write back to the item, so only the SQL update changes the stored values.
     */
    private static class ChildCacheFlags {
        private int childBasicCache;
        private int childPropertiesCache;
        private int childVersionsCache;

        public ChildCacheFlags(BHAssetCacheItem cacheItem) {
            childBasicCache = cacheItem.getChildBasicCache();
            childPropertiesCache = cacheItem.getChildPropertiesCache();
            childVersionsCache = cacheItem.getChildVersionsCache();
        }

        public int getChildBasicCache() {
            return childBasicCache;
        }

        public void setChildBasicCache(int childBasicCache) {
            this.childBasicCache = childBasicCache;
        }

        public int getChildPropertiesCache() {
            return childPropertiesCache;
        }

        public void setChildPropertiesCache(int childPropertiesCache) {
            this.childPropertiesCache = childPropertiesCache;
        }

        public int getChildVersionsCache() {
            return childVersionsCache;
        }

        public void setChildVersionsCache(int childVersionsCache) {
            this.childVersionsCache = childVersionsCache;
        }
    }

    /**
     * Encapsulates a statement of the form:<br/>
     * INSERT INTO ... VALUES (..), (..), (..)
     */
    private static class InsertStatement {
        private IUnitOfWork unitOfWork;
        /**
         * Length of the INSERT ... VALUES prefix. The builder is cut back to it after each flush,
         * and any length beyond it means rows are pending.
         */
        private int fixedLength;
        private StringBuilder builder;

        private InsertStatement(IUnitOfWork unitOfWork, String fixedStatement) {
            this.unitOfWork = unitOfWork;
            // The 32 KB starting capacity sets the batch size: add flushes before a value would
            // push the length past the current capacity.
            this.builder = new StringBuilder(32 * 1024);
            this.fixedLength = fixedStatement.length();

            builder.append(fixedStatement);
        }

        /**
         * Add these values to the statement
         */
        public void add(String values) throws PersistenceException {
            // Flush an incomplete statement to make room
            if (builder.length() + values.length() > builder.capacity()) {
                flush();
            }

            // A comma goes in only between rows; after (5,3), adding (6,0) gives VALUES
            // (5,3),(6,0).
            if (builder.length() > fixedLength) {
                builder.append(',');
            }

            builder.append(values);
        }

        /**
         * Execute a partial or complete statement
         */
        public void flush() throws PersistenceException {
            if (builder.length() > fixedLength) {
                unitOfWork.sendNonSelectSQL(
                        "BHAssetCacheItem", builder.toString());
                // setLength keeps the builder's current capacity, so later adds compare against
                // that capacity.
                builder.setLength(fixedLength);
            }
        }
    }
}
