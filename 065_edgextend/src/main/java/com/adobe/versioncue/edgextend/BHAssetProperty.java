package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHAssetProperty entities.
 *
 */

public interface BHAssetProperty extends BHModelObjectProperty {


    /**
     * getIsSticky.
     */
    short getIsSticky() throws PDOException;

    /**
     * Set isSticky.
     */
    void setIsSticky(short newValue) throws PDOException;

    /**
     * getAssetId.
     */
    Integer getAssetId() throws PDOException;

    /**
     * getAsset.
     */
    BHAsset getAsset() throws PDOException;

    /**
     * Set asset.
     */
    void setAsset(BHAsset pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int mode) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
