package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHLabelToVersion entities.
 *
 */

public interface BHLabelToVersion extends PDO {


    /**
     * getLabelId.
     */
    int getLabelId() throws PDOException;

    /**
     * getVersionId.
     */
    int getVersionId() throws PDOException;

    /**
     * getLabel.
     */
    BHLabel getLabel() throws PDOException;

    /**
     * getVersion.
     */
    BHAssetVersion getVersion() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
