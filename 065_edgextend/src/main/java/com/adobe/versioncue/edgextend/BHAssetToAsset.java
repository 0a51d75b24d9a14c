package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHAssetToAsset entities.
 *
 */

public interface BHAssetToAsset extends PDO {


    /**
     * getCollectionId.
     */
    int getCollectionId() throws PDOException;

    /**
     * getCollectionItemId.
     */
    int getCollectionItemId() throws PDOException;

    /**
     * getCollection.
     */
    BHAsset getCollection() throws PDOException;

    /**
     * getCollectionItem.
     */
    BHAsset getCollectionItem() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
