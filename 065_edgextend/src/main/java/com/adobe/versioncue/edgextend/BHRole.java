package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;

/**
 * Interface with methods for the attributes and relationships
 * of BHRole entities.
 *
 */

public interface BHRole extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;


    /**
     * getName.
     */
    String getName() throws PDOException;

    /**
     * Set name.
     */
    void setName(String newValue) throws PDOException;

    /**
     * Relationship accessor; this signature does not fix the element type of the collection.
     */
    Collection getSystemUserRoles() throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    void setState(EntityState state) throws PDOException;


}
