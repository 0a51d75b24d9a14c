package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

/**
 * Interface with methods for the attributes and relationships
 * of BHSequence entities.
 *
 */

public interface BHSequence extends PDO {


    /**
     * getName.
     */
    String getName() throws PDOException;

    /**
     * getSeqNo.
     */
    int getSeqNo() throws PDOException;

    /**
     * Set seqNo.
     */
    void setSeqNo(int newValue) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
