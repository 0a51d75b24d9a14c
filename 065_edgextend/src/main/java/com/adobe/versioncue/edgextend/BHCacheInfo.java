/*
 * Defines the persistent-object view of one BHCacheInfo record: read accessors for each column,
 * plus a way to read or replace the whole record state at once. Instances come from
 * BHCacheInfoHome, and any accessor may fail with PDOException.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * This is the PDO interface used to access BHCacheInfo records.
 */
public interface BHCacheInfo extends PDO
{
    public String	getObjectType() throws PDOException;
    public int	getId() throws PDOException;
    public int	getType() throws PDOException;
    public int	getBasicCache() throws PDOException;
    public int	getMetadataCache() throws PDOException;
    public int	getContentCache() throws PDOException;
    public int	getAlternateCache() throws PDOException;
    public int	getVersionsCache() throws PDOException;
    public int	getXmpCache() throws PDOException;
    public int	getThumbnailCache() throws PDOException;
    public int	getVersionMetadataCache() throws PDOException;
    public String	getName() throws PDOException;
    public int	getAssetId() throws PDOException;
    /**
     * The boxed Integer getters here and below cover the columns that BHCacheInfoHome's
     * field-by-field create does not take, so those values can only be supplied through a state
     * object.
     */
    public Integer	getProjectId() throws PDOException;
    public Integer	getFlags() throws PDOException;
    public short	getIsDeleted() throws PDOException;
    public String	getIsHeadRevision() throws PDOException;
    public Integer	getHeadVersion() throws PDOException;
    
    public int	getBasicCache2() throws PDOException;
    public int	getPropertiesCache2() throws PDOException;
    public int	getVersionsCache2() throws PDOException;
    public Integer	getChildBasicCache() throws PDOException;
    public Integer	getChildPropertiesCache() throws PDOException;
    public Integer	getChildVersionsCache() throws PDOException;

    /**
     * Returns the record's values as one EntityState; setState below replaces them in a single
     * call.
     */
    public EntityState	getState(int access) throws PDOException;

    public void        setState(EntityState state) throws PDOException;

}
