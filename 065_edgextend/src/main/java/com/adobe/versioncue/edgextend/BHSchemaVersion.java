package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHSchemaVersion entities.
 *
 */

public interface BHSchemaVersion extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getVersion.
     */
    String getVersion() throws PDOException;

    /**
     * Set version.
     */
    void setVersion(String newValue) throws PDOException;

    /**
     * getCreationDate.
     */
    Date getCreationDate() throws PDOException;

    /**
     * Set creationDate.
     */
    void setCreationDate(Date newValue) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
