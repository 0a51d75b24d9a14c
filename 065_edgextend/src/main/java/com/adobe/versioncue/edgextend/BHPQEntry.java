package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Collection;
import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHPQEntry entities.
 *
 */

public interface BHPQEntry extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getAssetVersionId.
     */
    int getAssetVersionId() throws PDOException;

    /**
     * Set assetVersionId.
     */
    void setAssetVersionId(int newValue) throws PDOException;

    /**
     * getType.
     */
    int getType() throws PDOException;

    /**
     * Set type.
     */
    void setType(int newValue) throws PDOException;

    /**
     * getTypeDesc.
     */
    String getTypeDesc() throws PDOException;

    /**
     * Set typeDesc.
     */
    void setTypeDesc(String newValue) throws PDOException;

    /**
     * getStatus.
     */
    String getStatus() throws PDOException;

    /**
     * Set status.
     */
    void setStatus(String newValue) throws PDOException;

    /**
     * getScheduledDate.
     */
    Date getScheduledDate() throws PDOException;

    /**
     * Set scheduledDate.
     */
    void setScheduledDate(Date newValue) throws PDOException;

    /**
     * getCreationDate.
     */
    Date getCreationDate() throws PDOException;

    /**
     * Set creationDate.
     */
    void setCreationDate(Date newValue) throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getProjectId.
     */
    int getProjectId() throws PDOException;

    /**
     * Set projectId.
     */
    void setProjectId(int newValue) throws PDOException;

    /**
     * Relationship accessor for properties.
     */
    Collection getProperties() throws PDOException;

    /**
     * Set properties.
     */
    void setProperties(Collection relCltn) throws PDOException;

    /**
     * Add an object to the properties relationship.
     */
    void addToProperties(BHPQProperty pdo) throws PDOException;

    /**
     * Remove an object from the properties relationship.
     */
    void removeFromProperties(BHPQProperty pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
