/*
 * Declares the persistent-object contract for an asset cache item: an int id with no setter,
 * int-valued cache fields and flags with getters and setters, and three child cache fields typed
 * Integer, so they can be null. getState and setState copy values to and from a detached
 * EntityState.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

public interface BHAssetCacheItem extends PDO
{
    public int getId() throws PDOException;

    public int getBasicCache() throws PDOException;

    public void setBasicCache(int basicCache) throws PDOException;

    public int getMetadataCache() throws PDOException;

    public void setMetadataCache(int metadataCache) throws PDOException;

    public int getContentCache() throws PDOException;

    public void setContentCache(int contentCache) throws PDOException;

    public int getAlternateCache() throws PDOException;

    public void setAlternateCache(int alternateCache) throws PDOException;

    public int getVersionsCache() throws PDOException;

    public void setVersionsCache(int versionsCache) throws PDOException;

    public int getFlags() throws PDOException;

    public void setFlags(int flags) throws PDOException;

    public int getBasicCache2() throws PDOException;

    public void setBasicCache2(int basicCache2) throws PDOException;

    public int getPropertiesCache2() throws PDOException;

    public void setPropertiesCache2(int propertiesCache2) throws PDOException;

    public int getVersionsCache2() throws PDOException;

    public void setVersionsCache2(int versionsCache2) throws PDOException;

    /**
     * These three child fields are Integer rather than int, and BHAssetCacheItemHome.create(int,
     * ...) takes no arguments for them.
     */
    public Integer getChildBasicCache() throws PDOException;

    public void setChildBasicCache(Integer childBasicCache) throws PDOException;

    public Integer getChildPropertiesCache() throws PDOException;

    public void setChildPropertiesCache(Integer childPropertiesCache)
            throws PDOException;

    public Integer getChildVersionsCache() throws PDOException;

    public void setChildVersionsCache(Integer childVersionsCache)
            throws PDOException;

    /**
     * The stateFlag chooses which snapshot is produced; getStateCollection passes only 0 or 1.
     */
    public EntityState getState(int stateFlag) throws PDOException;

    public void setState(EntityState state) throws PDOException;
}
