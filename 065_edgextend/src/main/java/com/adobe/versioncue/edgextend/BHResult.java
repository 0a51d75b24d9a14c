package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.math.BigDecimal;

/**
 * Interface with methods for the attributes and relationships
 * of BHResult entities.
 *
 */

public interface BHResult extends PDO {


    /**
     * getConnectionId.
     */
    BigDecimal getConnectionId() throws PDOException;

    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getResult.
     */
    BigDecimal getResult() throws PDOException;

    /**
     * Set result.
     */
    void setResult(BigDecimal newValue) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
