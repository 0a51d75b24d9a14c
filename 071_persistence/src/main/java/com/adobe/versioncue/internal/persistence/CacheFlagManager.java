/*
 * Writes cache flag counters for assets and versions to the database when the current unit of work
 * commits. Each touch or setFlag on a non-null object registers this listener with the thread's
 * unit of work before the superclass records the change. At pre-commit, objects in the new-object
 * set get their rows through batched multi-row INSERTs. Every other entry from the dirty-flag
 * iterator has its counter columns raised by an optimistic UPDATE, which reloads and retries until
 * exactly one row matches. A thread-local map holds the cache item PDOs looked up during the
 * commit; post-commit invalidates them and clears the map.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetCacheItem;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHAssetVersionCacheItem;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.IUnitOfWorkListener;
import com.adobe.versioncue.persistence.PersistenceException;
import com.melmera.container.ContainerException;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Reads flags, the new-object set and the dirty bits only through inherited methods, and turns
 * them into SQL when the unit of work it is registered with commits.
 */
public class CacheFlagManager extends com.adobe.versioncue.model.internal.CacheFlagManager
    implements IUnitOfWorkListener
{
    /**
     * Per-thread map from model object to its cache item PDO. It is set at the start of the update
     * phase of preCommitTransaction and cleared in postCommitTransaction, so the lookup helpers
     * only work in between.
     */
    private ThreadLocal<Map> cacheCache = new ThreadLocal<Map>();
    
    /**
     * Collects value tuples after a fixed INSERT prefix and sends them as one multi-row statement,
     * splitting into several statements when the text would outgrow the initial 32K-character
     * buffer.
     */
    private static class InsertStatement
    {
        private InsertStatement(final IUnitOfWork unitOfWork,
                                final String statement)
        {
            this.unitOfWork = unitOfWork;
            this.builder = new StringBuilder(32 * 1024);
            this.fixedLength = statement.length();
            // "INSERT INTO " is 12 characters long, so the table name runs from index 12 to the
            // next space; for "INSERT INTO BHAssetCacheItem (id, flags) VALUES " this yields
            // BHAssetCacheItem.
            this.tableName = statement.substring(12, statement.indexOf(' ', 12));
            this.builder.append(statement);
        }
        
        /**
         * Appends one "(id,flags)" tuple, flushing first if the buffer's capacity would be
         * exceeded, so a statement is sent before it grows.
         */
        public void add(final String values)
            throws PersistenceException
        {
            if ((this.builder.length() + values.length()) > this.builder.capacity())
            {
                flush();
            }
            
            // Text past the prefix means at least one tuple is already present, so a comma
            // separates the new one; the first tuple after a flush gets none.
            if (this.builder.length() > this.fixedLength)
            {
                this.builder.append(',');
            }
            
            this.builder.append(values);
        }
        
        /**
         * Sends nothing when only the prefix is present, so calling flush on an empty batch is
         * harmless and it can be called unconditionally after the loop.
         */
        public void flush()
            throws PersistenceException
        {
            if (this.builder.length() > this.fixedLength)
            {
                this.unitOfWork.sendNonSelectSQL(this.tableName, this.builder.toString());
                // Truncating back to the prefix keeps the "INSERT INTO ... VALUES " text for the
                // next batch.
                this.builder.setLength(this.fixedLength);
            }
        }
        
        private IUnitOfWork unitOfWork;
        private StringBuilder builder;
        /**
         * Length of the INSERT prefix; a builder length above this means tuples are pending.
         */
        private int fixedLength;
        private String tableName;
    }
    
    @Override
    public void touch(IAsset asset,
                      int flag)
    {
        // A null asset returns before registering, so it neither records a flag nor attaches the
        // listener.
        if (asset == null)
        {
            return;
        }
        
        // Registration comes first so the unit of work calls back at commit to persist what the
        // superclass records next.
        registerWithUnitOfWork();
        super.touch(asset, flag);
    }

    @Override
    public void touch(IVersion assetVersion,
                      int flag)
    {
        if (assetVersion == null)
        {
            return;
        }
        
        registerWithUnitOfWork();
        super.touch(assetVersion, flag);
    }
    
    @Override
    public void setFlag(IAsset asset,
                        int flag,
                        boolean set)
    {
        // Same null guard as in touch: nothing is registered or recorded for a null asset.
        if (asset == null)
        {
            return;
        }
        
        registerWithUnitOfWork();
        super.setFlag(asset, flag, set);
    }
    
    @Override
    public void setFlag(IVersion version,
                        int flag,
                        boolean set)
    {
        if (version == null)
        {
            return;
        }
        
        registerWithUnitOfWork();
        super.setFlag(version, flag, set);
    }

    /**
     * Runs in two phases. First it inserts rows for new objects with their current flags. Then it
     * updates the counters of all other dirty objects. A ModelException while reading ids or flags
     * becomes a PersistenceException carrying the same status.
     */
    public void preCommitTransaction(final IUnitOfWork unitOfWork)
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";

        final Set<IModelObject> newObjectSet = getNewObjectSet();
        if (newObjectSet.isEmpty() == false)
        {
            final InsertStatement assetInsert =
                new InsertStatement(unitOfWork, "INSERT INTO BHAssetCacheItem (id, flags) VALUES ");
            final InsertStatement versionInsert =
                new InsertStatement(unitOfWork, "INSERT INTO BHAssetVersionCacheItem (id, flags) VALUES ");

            for (IModelObject modelObject : newObjectSet)
            {
                try
                {
                    // IVersion is tested before IAsset, so an object implementing both is written
                    // as a version, keyed by getVersionId rather than getId.
                    if (modelObject instanceof IVersion)
                    {
                        final IVersion assetVersion = (IVersion)modelObject;
                        final int flags = getFlags(assetVersion);
                        // For a version with id 42 and flags 5 this adds "(42,5)" to the version
                        // batch.
                        versionInsert.add('(' + Integer.toString(assetVersion.getVersionId()) + ',' +
                                         Integer.toString(flags) + ')');
                    }
                    else if (modelObject instanceof IAsset)
                    {
                        final IAsset asset = (IAsset)modelObject;
                        final int flags = getFlags(asset);
                        assetInsert.add('(' + Integer.toString(asset.getId()) + ',' +
                                       Integer.toString(flags) + ')');
                    }
                }
                catch (ModelException e)
                {
                    throw new PersistenceException(e.getStatus());
                }
            }
            
            // Sends whatever is left in each batch after the loop; batches that stayed empty send
            // nothing.
            assetInsert.flush();
            versionInsert.flush();
        }
        
        // The map is set before any lookup in this phase, because getAssetCacheItem and
        // getAssetVersionCacheItem read it without a null check.
        cacheCache.set(new HashMap(getDirtyCacheSize()));

        final Iterator it = getCacheFlagIterator();
        while (it.hasNext())
        {
            final Map.Entry entry = (Map.Entry)it.next();
            final IModelObject modelObject = (IModelObject)entry.getKey();
            // New objects were just inserted with their current flags, so they are skipped here
            // and get no counter update.
            if (newObjectSet.contains(modelObject))
            {
                continue;
            }

            final BitSet dirtyCacheFlags = (BitSet)entry.getValue();
            
            if (modelObject instanceof IVersion)
            {
                final IVersion assetVersion = (IVersion)modelObject;
                final int flags = getFlags(assetVersion); 
                writeAssetVersionCacheFlags(unitOfWork,
                                            assetVersion,
                                            dirtyCacheFlags,
                                            flags);
            }
            else if (modelObject instanceof IAsset)
            {
                final IAsset asset = (IAsset)modelObject;
                final int flags = getFlags(asset); 
                writeAssetCacheFlags(unitOfWork,
                                     asset,
                                     dirtyCacheFlags,
                                     flags);
            }
            else
            {
                // Only assets and versions have cache tables; any other dirty object aborts the
                // commit here.
                final String className = modelObject.getClass().getName();
                throw new IllegalStateException(className + " is not supported");
            }
        }
    }
    
    /**
     * Calls invalidate on each PDO looked up during this commit, then clears the thread-local so
     * the next commit starts with a new map.
     */
    public void postCommitTransaction(final IUnitOfWork unitOfWork)
    {
        assert unitOfWork != null : "unitOfWork != null";
        
        final Map pdo2PdoCache = cacheCache.get();
        if (pdo2PdoCache != null)
        {
            for (Object pdo2Pdo : pdo2PdoCache.values())
            {
                PDO pdo = (PDO)pdo2Pdo;
                pdo.invalidate();
            }

            cacheCache.set(null);
        }
    }

    public void preRollbackTransaction(final IUnitOfWork unitOfWork)
    {
        // not needed here.
    }
    
    public void postRollbackTransaction(final IUnitOfWork unitOfWork)
    {
        // not needed here.
    }

    /**
     * Calls the inherited reset().
     */
    public void cleanUp(final IUnitOfWork unitOfWork)
    {
        reset();
    }
    

    private void registerWithUnitOfWork()
    {
        // Looks up the unit of work bound to the current thread on every call, so flag changes
        // register with whichever unit of work is active at that moment.
        final IUnitOfWork unitOfWork = com.adobe.versioncue.persistence.UnitOfWork.currentUnitOfWork();
        unitOfWork.registerListener(this);
    }

    /**
     * A missing cache item means nothing is written for this asset. The dirty bits 1 to 5 choose
     * which of five counter columns take part, in a fixed order. The loop rereads the item after
     * each failed attempt until the conditional update matches one row.
     */
    private void writeAssetCacheFlags(final IUnitOfWork unitOfWork,
                                      final IAsset asset,
                                      final BitSet dirtyCacheFlags,
                                      final int flags)
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        assert asset != null : "asset != null";
        assert dirtyCacheFlags != null : "dirtyCacheFlags != null";
        
        try
        {
            final BHAssetCacheItem cacheItem = getAssetCacheItem(asset);
            if (cacheItem == null)
            {
                return;
            }
            
            final int cacheId = cacheItem.getId();

            String[] cacheFlags = new String[5];
            int[] cacheFlagValues = new int[5];
            int attempt = 0;

            do
            {
                // The first attempt uses the values already on the PDO; later attempts call load
                // first, so the WHERE clause compares against the current database values.
                if (attempt++ > 0)
                {
                    cacheItem.load();
                }
                
                // Slots are filled from index 0 in the same order each attempt, so a retry
                // overwrites the same entries, and the first null slot marks the end for
                // updateCacheFlags.
                int currentFlag = 0;
                if (dirtyCacheFlags.get(1))
                {
                    cacheFlags[currentFlag] = "basicCache";
                    cacheFlagValues[currentFlag] = cacheItem.getBasicCache();
                    currentFlag++;
                }
    
                if (dirtyCacheFlags.get(2))
                {
                    cacheFlags[currentFlag] = "contentCache";
                    cacheFlagValues[currentFlag] = cacheItem.getContentCache();
                    currentFlag++;
                }
    
                if (dirtyCacheFlags.get(3))
                {
                    cacheFlags[currentFlag] = "metadataCache";
                    cacheFlagValues[currentFlag] = cacheItem.getMetadataCache();
                    currentFlag++;
                }
    
                if (dirtyCacheFlags.get(4))
                {
                    cacheFlags[currentFlag] = "versionsCache";
                    cacheFlagValues[currentFlag] = cacheItem.getVersionsCache();
                    currentFlag++;
                }
    
                if (dirtyCacheFlags.get(5))
                {
                    cacheFlags[currentFlag] = "alternateCache";
                    cacheFlagValues[currentFlag] = cacheItem.getAlternateCache();
                    currentFlag++;
                }
    
                // A false result means the stored counters no longer matched the values read, so
                // the loop reloads and tries again.
                if (updateAssetCacheFlags(unitOfWork, flags, cacheFlags, cacheFlagValues, cacheId))
                {
                    break;
                }
            } while (true);
        }
        catch (PDOException e)
        {
            // With container code 11001 the handler returns, and this method ends without having
            // written the counters.
            handleException(e);
        }
    }

    /**
     * Works like writeAssetCacheFlags but for the three version counter columns chosen by dirty
     * bits 1 to 3.
     */
    private void writeAssetVersionCacheFlags(final IUnitOfWork unitOfWork,
                                             final IVersion assetVersion,
                                             final BitSet dirtyCacheFlags,
                                             final int flags)
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        assert assetVersion != null : "assetVersion != null";
        assert dirtyCacheFlags != null : "dirtyCacheFlags != null";

        try
        {
            final BHAssetVersionCacheItem cacheItem = getAssetVersionCacheItem(assetVersion);
            if (cacheItem == null)
            {
                return;
            }
            
            final int cacheId = cacheItem.getId();
            
            String[] cacheFlags = new String[3];
            int[] cacheFlagValues = new int[3];
            boolean resend;
            int attempt = 0;
    
            do
            {
                if (attempt++ > 0)
                {
                    cacheItem.load();
                }
    
                int currentFlag = 0;
                if (dirtyCacheFlags.get(1))
                {
                    cacheFlags[currentFlag] = "xmpCache";
                    cacheFlagValues[currentFlag] = cacheItem.getXmpCache();
                    currentFlag++;
                }

                if (dirtyCacheFlags.get(2))
                {
                    cacheFlags[currentFlag] = "thumbnailCache";
                    cacheFlagValues[currentFlag] = cacheItem.getThumbnailCache();
                    currentFlag++;
                }
    
                if (dirtyCacheFlags.get(3))
                {
                    cacheFlags[currentFlag] = "metadataCache";
                    cacheFlagValues[currentFlag] = cacheItem.getMetadataCache();
                    currentFlag++;
                }
    
                // Despite its name, resend is true once the update matched exactly one row, which
                // is what ends the loop.
                resend = updateAssetVersionCacheFlags(unitOfWork, flags, cacheFlags, cacheFlagValues, cacheId);
            } while (resend == false);
        } 
        catch (PDOException e)
        {
            handleException(e);
        }
    }

    /**
     * A cause that is not a ContainerException is rethrown as is. Only container code 11001 is
     * swallowed. Everything else is rethrown,
     * which works without a throws clause because PDOException is unchecked.
     */
    private void handleException(final PDOException pdoException)
    {
        if (pdoException.getCause() instanceof ContainerException)
        {
            ContainerException ce = (ContainerException)pdoException.getCause();
            switch (ce.getCode())
            {
                case 11001:
                    // this container error code is ignored
                    break;
                default:
                    throw pdoException;

            }
        }
        else
        {
            throw pdoException;
        }
    }

    private boolean updateAssetCacheFlags(final IUnitOfWork unitOfWork,
                                          final int flags,
                                          final String[] cacheFlags,
                                          final int[] cacheValues,
                                          final int cacheId)
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        assert cacheFlags != null : "cacheFlags != null";
        assert cacheValues != null : "cacheValues != null";
        
        final String cacheTable = "BHAssetCacheItem";

        return updateCacheFlags(unitOfWork, cacheTable, flags, cacheId, cacheFlags, cacheValues);
    }
    
    private boolean updateAssetVersionCacheFlags(final IUnitOfWork unitOfWork,
                                                 final int flags,
                                                 final String[] cacheFlags,
                                                 final int[] cacheValues,
                                                 final int cacheId)
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        assert cacheFlags != null : "cacheFlags != null";
        assert cacheValues != null : "cacheValues != null";

        final String cacheTable = "BHAssetVersionCacheItem";

        return updateCacheFlags(unitOfWork, cacheTable, flags, cacheId, cacheFlags, cacheValues);
    }

    /**
     * Builds a compare-and-increment UPDATE: each listed column is raised by one only if it still
     * holds the value read. It also sets the flags column and returns true only when exactly one
     * row changed.
     */
    private boolean updateCacheFlags(final IUnitOfWork unitOfWork,
                                     final String cacheTable,
                                     final int flags,
                                     final int cacheId,
                                     final String cacheFlags[],
                                     final int cacheValues[])
        throws PersistenceException
    {
        assert unitOfWork != null : "unitOfWork != null";
        assert cacheTable != null : "cacheTable != null";
        assert cacheFlags != null : "cacheFlags != null";
        assert cacheValues != null : "cacheValues != null";
        
        final StringBuilder set = new StringBuilder(" SET ");
        final StringBuilder where = new StringBuilder(" WHERE ");
        
        set.append("flags = ").append(flags);
        set.append(", ");
        
        // Stops at the array end or the first null slot. If no dirty bit was set, the loop adds
        // nothing and only the flags column is updated, matched by id alone.
        for (int i = 0;
             i < cacheFlags.length && cacheFlags[i] != null;
             i++)
        {
            set.append(cacheFlags[i]).append(" = ").append(cacheValues[i] + 1);
            set.append(", ");
            
            where.append(cacheFlags[i]).append(" = ").append(cacheValues[i]);
            where.append(" AND ");
        }        
        
        // Drops the trailing ", ". For flags 7, cacheId 9 and basicCache read as 3, the result is
        // "UPDATE BHAssetCacheItem SET flags = 7, basicCache = 4 WHERE basicCache = 3 AND  id =
        // 9".
        set.setLength(set.length() - 2);
        
        final String statement = "UPDATE " + cacheTable + set.toString() + where.toString() + " id = " + cacheId;        
                                        
        final int updateCount = unitOfWork.sendNonSelectSQL(cacheTable, statement);

        return updateCount == 1;
    }

    /**
     * Returns the cache item for an asset, reusing the one stored in the thread-local map during
     * this commit. Otherwise it fetches it with getCacheItem from the unwrapped PDO. A null result
     * is not stored, so the lookup repeats on the next call.
     */
    private BHAssetCacheItem getAssetCacheItem(final IAsset asset)
    {
        assert asset != null : "asset != null";
        
        final Map pdo2PdoCache = cacheCache.get();

        BHAssetCacheItem result = (BHAssetCacheItem)pdo2PdoCache.get(asset);
        if (result == null)
        {
            BHAsset assetPdo = (BHAsset)WrapManager.getInstance().unwrapObject(asset);
            result = getCacheItem(assetPdo);
            if (result != null)
            {
                pdo2PdoCache.put(asset, result);
            }
        }
        
        return result;
    }
    
    /**
     * Same lookup as getAssetCacheItem, keyed by the version object and unwrapped to its version
     * PDO.
     */
    private BHAssetVersionCacheItem getAssetVersionCacheItem(final IVersion assetVersion)
    {
        assert assetVersion != null : "assetVersion != null";
        
        final Map pdo2PdoCache = cacheCache.get();
        
        BHAssetVersionCacheItem result = (BHAssetVersionCacheItem)pdo2PdoCache.get(assetVersion);
        if (result == null)
        {
            BHAssetVersion assetVersionPdo = (BHAssetVersion)WrapManager.getInstance().unwrapObject(assetVersion);
            result = getCacheItem(assetVersionPdo);
            if (result != null)
            {
                pdo2PdoCache.put(assetVersion, result);
            }
        }
        
        return result;
    }
}
