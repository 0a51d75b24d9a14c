package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHAssetVersionProperty entities.
 *
 */

public interface BHAssetVersionProperty extends BHModelObjectProperty {


    /**
     * getIsSticky.
     */
    short getIsSticky() throws PDOException;

    /**
     * Set isSticky.
     */
    void setIsSticky(short newValue) throws PDOException;

    /**
     * getAssetVersionId.
     */
    Integer getAssetVersionId() throws PDOException;

    /**
     * getAssetVersion.
     */
    BHAssetVersion getAssetVersion() throws PDOException;

    /**
     * Set assetVersion.
     */
    void setAssetVersion(BHAssetVersion pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
