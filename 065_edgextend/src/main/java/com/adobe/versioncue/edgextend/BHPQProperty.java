package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHPQProperty entities.
 *
 */

public interface BHPQProperty extends BHModelObjectProperty {


    /**
     * getPqEntryId.
     */
    Integer getPqEntryId() throws PDOException;

    /**
     * getEntry.
     */
    BHPQEntry getEntry() throws PDOException;

    /**
     * Set entry.
     */
    void setEntry(BHPQEntry pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int statemode) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
