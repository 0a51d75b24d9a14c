package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHCollectionView entities.
 *
 */

public interface BHCollectionView extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getCollectionSize.
     */
    String getCollectionSize() throws PDOException;

    /**
     * getIsPreferred.
     */
    String getIsPreferred() throws PDOException;

    /**
     * getCollID.
     */
    int getCollID() throws PDOException;

    /**
     * getCollGeneration.
     */
    int getCollGeneration() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
