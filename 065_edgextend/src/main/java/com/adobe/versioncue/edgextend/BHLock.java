package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHLock entities.
 *
 */

public interface BHLock extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getAssetId.
     */
    Integer getAssetId() throws PDOException;

    /**
     * getAssetUrl.
     */
    String getAssetUrl() throws PDOException;

    /**
     * Set assetUrl.
     */
    void setAssetUrl(String newValue) throws PDOException;

    /**
     * getOwnerId.
     */
    int getOwnerId() throws PDOException;

    /**
     * getDepth.
     */
    int getDepth() throws PDOException;

    /**
     * Set depth.
     */
    void setDepth(int newValue) throws PDOException;

    /**
     * getScope.
     */
    int getScope() throws PDOException;

    /**
     * Set scope.
     */
    void setScope(int newValue) throws PDOException;

    /**
     * getTimeout.
     */
    BigDecimal getTimeout() throws PDOException;

    /**
     * Set timeout.
     */
    void setTimeout(BigDecimal newValue) throws PDOException;

    /**
     * getTimeoutAbs.
     */
    Date getTimeoutAbs() throws PDOException;

    /**
     * Set timeoutAbs.
     */
    void setTimeoutAbs(Date newValue) throws PDOException;

    /**
     * getIdentification.
     */
    String getIdentification() throws PDOException;

    /**
     * Set identification.
     */
    void setIdentification(String newValue) throws PDOException;

    /**
     * getOwnerComment.
     */
    String getOwnerComment() throws PDOException;

    /**
     * Set ownerComment.
     */
    void setOwnerComment(String newValue) throws PDOException;

    /**
     * getAssetURLHash.
     */
    String getAssetURLHash() throws PDOException;

    /**
     * Set assetURLHash.
     */
    void setAssetURLHash(String newValue) throws PDOException;

    /**
     * getMd5sum.
     */
    String getMd5sum() throws PDOException;

    /**
     * Set md5sum.
     */
    void setMd5sum(String newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getAsset.
     */
    BHAsset getAsset() throws PDOException;

    /**
     * Set asset.
     */
    void setAsset(BHAsset value) throws PDOException;

    /**
     * getOwner.
     */
    BHUser getOwner() throws PDOException;

    /**
     * Set owner.
     */
    void setOwner(BHUser value) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int mode) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
