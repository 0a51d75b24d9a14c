package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHXMPProperty entities.
 *
 */

public interface BHXMPProperty extends BHModelObjectProperty {


    /**
     * getMetadataId.
     */
    Integer getMetadataId() throws PDOException;

    /**
     * getMetadata.
     */
    BHXMPMetadata getMetadata() throws PDOException;

    /**
     * Set metadata.
     */
    void setMetadata(BHXMPMetadata pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
